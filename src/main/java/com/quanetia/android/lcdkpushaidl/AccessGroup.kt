/*
 * Carries one access-group record as five strings through a Parcel so it can pass between
 * processes. writeToParcel emits the fields in a fixed order, and both the Parcel constructor and
 * readFromParcel read them back in that same order, so any field that is added or moved must
 * change in all three together.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class AccessGroup(
    var cmdId: String,
    var id: String = "",
    var verify: String = "",
    var validHoliday: String = "",
    var tz: String = ""
) : Parcelable {

    /**
     * Reads in write order; a null string becomes empty, so no field ever holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(id)
        parcel.writeString(verify)
        parcel.writeString(validHoliday)
        parcel.writeString(tz)
    }

    fun readFromParcel(parcel: Parcel) {
        cmdId = parcel.readString() ?: ""
        id = parcel.readString() ?: ""
        verify = parcel.readString() ?: ""
        validHoliday = parcel.readString() ?: ""
        tz = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccessGroup> {
        override fun createFromParcel(parcel: Parcel): AccessGroup {
            return AccessGroup(parcel)
        }

        override fun newArray(size: Int): Array<AccessGroup?> {
            return arrayOfNulls(size)
        }
    }
}
