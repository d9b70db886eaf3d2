/*
 * Parcelable link between a pin and a message ID, tagged with cmdId and written as string cmdId,
 * string pin, int smsId. Unlike the other records here, cmdId comes first and has no default.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class PersonalShortMessage(
    var cmdId: String,
    var pin: String,
    var smsId: Int
) : Parcelable {

    /**
     * The read order mirrors writeToParcel. A null string becomes "", while smsId is read as a raw
     * int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(pin)
        parcel.writeInt(smsId)
    }

    fun readFromParcel(parcel: Parcel) {
        cmdId = parcel.readString() ?: ""
        pin = parcel.readString() ?: ""
        smsId = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalShortMessage> {
        override fun createFromParcel(parcel: Parcel): PersonalShortMessage {
            return PersonalShortMessage(parcel)
        }

        override fun newArray(size: Int): Array<PersonalShortMessage?> {
            return arrayOfNulls(size)
        }
    }
}
