/*
 * Parcelable holder of a palm template with the same layout as the fingerprint record: string pin,
 * int index, string template, string cmdId. Both the writing side and the reading side use that
 * order.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class Palm(
    var pin: String,
    var index: Int,
    var template: String,
    var cmdId: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeInt(index)
        parcel.writeString(template)
        parcel.writeString(cmdId)
    }

    /**
     * Refills the current object rather than creating a new one, reading in writeToParcel's order.
     */
    fun readFromParcel(parcel: Parcel) {
        pin = parcel.readString() ?: ""
        index = parcel.readInt()
        template = parcel.readString() ?: ""
        cmdId = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Palm> {
        override fun createFromParcel(parcel: Parcel): Palm {
            return Palm(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the framework then
         * fills.
         */
        override fun newArray(size: Int): Array<Palm?> {
            return arrayOfNulls(size)
        }
    }
}
