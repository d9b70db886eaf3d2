/*
 * Parcelable holder of a face template for a pin. It is written as three strings in the order pin,
 * template, cmdId, and both the Parcel constructor and readFromParcel read them back in that
 * order.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class Face(
    var pin: String,
    var template: String,
    var cmdId: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeString(template)
        parcel.writeString(cmdId)
    }

    /**
     * Overwrites this object in place, as used for AIDL out and inout parameters. A null string
     * becomes "".
     */
    fun readFromParcel(parcel: Parcel) {
        pin = parcel.readString() ?: ""
        template = parcel.readString() ?: ""
        cmdId = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Face> {
        override fun createFromParcel(parcel: Parcel): Face {
            return Face(parcel)
        }

        override fun newArray(size: Int): Array<Face?> {
            return arrayOfNulls(size)
        }
    }
}
