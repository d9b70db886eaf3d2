/*
 * Carries a weekly access schedule through a Parcel: a command id, a uid, and a start and end
 * string for each day from Sunday to Saturday, sixteen strings in all. Nothing is parsed, so times
 * stay as the caller's strings. The Parcel constructor and readFromParcel both read by position,
 * so they only work if they consume strings in exactly the order writeToParcel produced them.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class AccessTimePeriod(
    var cmdId: String,
    var uid: String = "",
    var sunStart: String = "",
    var sunEnd: String = "",
    var monStart: String = "",
    var monEnd: String = "",
    var tuesStart: String = "",
    var tuesEnd: String = "",
    var wedStart: String = "",
    var wedEnd: String = "",
    var thurStart: String = "",
    var thursEnd: String = "",
    var friStart: String = "",
    var friEnd: String = "",
    var satStart: String = "",
    var satEnd: String = ""
) : Parcelable {

    /**
     * The sixteen reads map by position to the primary constructor's parameters; swapping two here
     * would quietly swap two days' times, for example putting monEnd's value into tuesStart.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * Writes the day pairs Sunday first; a new field must take the same slot here, in the
     * constructor above and in readFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(uid)
        parcel.writeString(sunStart)
        parcel.writeString(sunEnd)
        parcel.writeString(monStart)
        parcel.writeString(monEnd)
        parcel.writeString(tuesStart)
        parcel.writeString(tuesEnd)
        parcel.writeString(wedStart)
        parcel.writeString(wedEnd)
        parcel.writeString(thurStart)
        parcel.writeString(thursEnd)
        parcel.writeString(friStart)
        parcel.writeString(friEnd)
        parcel.writeString(satStart)
        parcel.writeString(satEnd)
    }

    /**
     * Runs the same sixteen-read sequence as the Parcel constructor, applied to this existing
     * instance.
     */
    fun readFromParcel(parcel: Parcel) {
        cmdId = parcel.readString() ?: ""
        uid = parcel.readString() ?: ""
        sunStart = parcel.readString() ?: ""
        sunEnd = parcel.readString() ?: ""
        monStart = parcel.readString() ?: ""
        monEnd = parcel.readString() ?: ""
        tuesStart = parcel.readString() ?: ""
        tuesEnd = parcel.readString() ?: ""
        wedStart = parcel.readString() ?: ""
        wedEnd = parcel.readString() ?: ""
        thurStart = parcel.readString() ?: ""
        thursEnd = parcel.readString() ?: ""
        friStart = parcel.readString() ?: ""
        friEnd = parcel.readString() ?: ""
        satStart = parcel.readString() ?: ""
        satEnd = parcel.readString() ?: ""
    }

    /**
     * Returns zero because only strings are written and there are no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccessTimePeriod> {
        override fun createFromParcel(parcel: Parcel): AccessTimePeriod {
            return AccessTimePeriod(parcel)
        }

        override fun newArray(size: Int): Array<AccessTimePeriod?> {
            return arrayOfNulls(size)
        }
    }
}
