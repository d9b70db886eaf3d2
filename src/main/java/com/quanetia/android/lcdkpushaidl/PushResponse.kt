/*
 * Carries a command reply, made of two strings and an integer code, across a Binder parcel.
 * writeToParcel, the parcel constructor and readFromParcel all use the same order (cmdId, cmdName,
 * errorCode), so a field change must touch all three together.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class PushResponse(
        var cmdId: String,
        var cmdName: String,
        var errorCode: Int

) : Parcelable {
    /**
     * A null string read back becomes an empty string, so the fields stay non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(cmdName)
        parcel.writeInt(errorCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(parcel: Parcel){
        cmdId = parcel.readString() ?: ""
        cmdName = parcel.readString() ?: ""
        errorCode = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<PushResponse> {
        override fun createFromParcel(parcel: Parcel): PushResponse {
            return PushResponse(parcel)
        }

        override fun newArray(size: Int): Array<PushResponse?> {
            return arrayOfNulls(size)
        }
    }
}
