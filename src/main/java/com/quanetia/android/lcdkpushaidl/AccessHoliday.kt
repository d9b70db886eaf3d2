/*
 * Moves one holiday record, six strings from cmdId to timeZone, through a Parcel. The Parcel
 * constructor, reached through CREATOR, builds a new instance, while readFromParcel refills an
 * existing one; both depend on the field order that writeToParcel sets.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class AccessHoliday(
    var cmdId: String,
    var uid: String = "",
    var holidayName: String = "",
    var startDate: String = "",
    var endDate: String = "",
    var timeZone: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * This order is the wire format: cmdId, uid, holidayName, startDate, endDate, timeZone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(uid)
        parcel.writeString(holidayName)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(timeZone)
    }

    /**
     * Overwrites every field in place; a missing or null string is stored as empty.
     */
    fun readFromParcel(parcel: Parcel) {
        cmdId = parcel.readString() ?: ""
        uid = parcel.readString() ?: ""
        holidayName = parcel.readString() ?: ""
        startDate = parcel.readString() ?: ""
        endDate = parcel.readString() ?: ""
        timeZone = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that the Parcelable
     * contract looks up.
     */
    companion object CREATOR : Parcelable.Creator<AccessHoliday> {
        override fun createFromParcel(parcel: Parcel): AccessHoliday {
            return AccessHoliday(parcel)
        }

        override fun newArray(size: Int): Array<AccessHoliday?> {
            return arrayOfNulls(size)
        }
    }
}
