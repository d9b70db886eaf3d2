/*
 * Parcelable work code entry of three strings, written in the order cmdId, code, name. The Parcel
 * constructor and readFromParcel read them back in that order and turn null into "".
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class WorkCode(
    var cmdId: String,
    var code: String,
    var name: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(code)
        parcel.writeString(name)
    }

    fun readFromParcel(parcel: Parcel) {
        cmdId = parcel.readString() ?: ""
        code = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that it is exposed as the static CREATOR field the
     * framework needs to rebuild WorkCode instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<WorkCode> {
        override fun createFromParcel(parcel: Parcel): WorkCode {
            return WorkCode(parcel)
        }

        override fun newArray(size: Int): Array<WorkCode?> {
            return arrayOfNulls(size)
        }
    }
}
