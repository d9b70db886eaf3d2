/*
 * Passes one attendance photo through a Parcel as a pin, a millisecond timestamp and a string
 * payload, in that order.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * timeStamp defaults to the moment of construction; database64 has no default, so a caller that
 * leaves out the earlier defaults must pass it by name.
 */
class AttendancePhoto(
    var pin: String = "",
    var timeStamp: Long = Date().time,
    var database64: String
) : Parcelable {

    /**
     * The timestamp read from the Parcel replaces the construction-time default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "") 
    {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeLong(timeStamp)
        parcel.writeString(database64)
    }

    fun readFromParcel(parcel: Parcel) {
        pin = parcel.readString() ?: ""
        timeStamp = parcel.readLong()
        database64 = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttendancePhoto> {
        override fun createFromParcel(parcel: Parcel): AttendancePhoto {
            return AttendancePhoto(parcel)
        }

        override fun newArray(size: Int): Array<AttendancePhoto?> {
            return arrayOfNulls(size)
        }
    }
}
