/*
 * Parcelable holder for a biometric photo entry whose five fields travel in the order pin, type,
 * timeStamp, data, cmdId. The Parcel constructor and readFromParcel read them in the same order
 * writeToParcel writes them.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class BioPhoto(
    var pin: String,
    var type: String,
    var timeStamp: Long,
    var data: String,
    var cmdId: String = ""
) : Parcelable {

    /**
     * cmdId is always read from the parcel even though it defaults to "" in code, so the writing
     * side must always write it. Null strings read back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeString(type)
        parcel.writeLong(timeStamp)
        parcel.writeString(data)
        parcel.writeString(cmdId)
    }

    fun readFromParcel(parcel: Parcel) {
        pin = parcel.readString() ?: ""
        type = parcel.readString() ?: ""
        timeStamp = parcel.readLong()
        data = parcel.readString() ?: ""
        cmdId = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BioPhoto> {
        override fun createFromParcel(parcel: Parcel): BioPhoto {
            return BioPhoto(parcel)
        }

        override fun newArray(size: Int): Array<BioPhoto?> {
            return arrayOfNulls(size)
        }
    }
}
