/*
 * Carries one attendance record across process boundaries as a Parcelable. writeToParcel, the
 * Parcel constructor and readFromParcel must keep the same field order and types: a string, a
 * long, an int, then three strings. Otherwise fields would be read into the wrong slots.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class AttendanceRecord(
    var pin: String,
    var timeStamp: Long,
    var status: Int,
    var workCode: String,
    var verify: String,
    var reserved: String
) : Parcelable {

    /**
     * A null string read from the parcel becomes "", so a record built here always has non-null
     * fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeLong(timeStamp)
        parcel.writeInt(status)
        parcel.writeString(workCode)
        parcel.writeString(verify)
        parcel.writeString(reserved)
    }

    /**
     * Refills this instance in place, in the order writeToParcel uses, as AIDL does for out and
     * inout parameters.
     */
    fun readFromParcel(parcel: Parcel) {
        pin = parcel.readString() ?: ""
        timeStamp = parcel.readLong()
        status = parcel.readInt()
        workCode = parcel.readString() ?: ""
        verify = parcel.readString() ?: ""
        reserved = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttendanceRecord> {
        override fun createFromParcel(parcel: Parcel): AttendanceRecord {
            return AttendanceRecord(parcel)
        }

        override fun newArray(size: Int): Array<AttendanceRecord?> {
            return arrayOfNulls(size)
        }
    }
}
