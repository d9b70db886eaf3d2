/*
 * Packs a PIN string and a retry count into a parcel and rebuilds them on the receiving side. The
 * write, the parcel constructor and readFromParcel share the order pin, then retry.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class RemoteCardEnroll(
        var pin: String = "",
        var retry: Int

) : Parcelable {
    /**
     * Both values are passed here, so the empty default for pin only applies to direct
     * construction, and a null read becomes "".
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeInt(retry)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(parcel: Parcel){
        pin = parcel.readString() ?: ""
        retry = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<RemoteCardEnroll> {
        override fun createFromParcel(parcel: Parcel): RemoteCardEnroll {
            return RemoteCardEnroll(parcel)
        }

        override fun newArray(size: Int): Array<RemoteCardEnroll?> {
            return arrayOfNulls(size)
        }
    }
}
