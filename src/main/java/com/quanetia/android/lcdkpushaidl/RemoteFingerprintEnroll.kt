/*
 * Moves a PIN and three integers (index, retry and overwrite) through a parcel. The parcel
 * constructor and readFromParcel read in exactly the order writeToParcel writes, since a parcel
 * holds no field names, so swapping two of the int reads would silently swap their values.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class RemoteFingerprintEnroll(
        var pin: String = "",
        var index: Int = 0,
        var retry: Int,
        var overwrite: Int

) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeInt(index)
        parcel.writeInt(retry)
        parcel.writeInt(overwrite)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Refills this existing object in place instead of creating a new one, and a null pin becomes
     * an empty string.
     */
    fun readFromParcel(parcel: Parcel){
        pin = parcel.readString() ?: ""
        index = parcel.readInt()
        retry = parcel.readInt()
        overwrite = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<RemoteFingerprintEnroll> {
        override fun createFromParcel(parcel: Parcel): RemoteFingerprintEnroll {
            return RemoteFingerprintEnroll(parcel)
        }

        override fun newArray(size: Int): Array<RemoteFingerprintEnroll?> {
            return arrayOfNulls(size)
        }
    }
}
