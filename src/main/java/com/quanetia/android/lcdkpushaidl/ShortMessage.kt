/*
 * Transfers a message record that mixes strings and integers through a parcel. The three string
 * fields and three int fields alternate in a fixed order that writeToParcel, the parcel
 * constructor and readFromParcel must keep identical. Reading a string where an int was written
 * misaligns every later value.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class ShortMessage(
        var cmdId: String,
        var id: Int,
        var message: String,
        var duration: Int = 60,
        var startTime: String,
        var isPublic: Int

) : Parcelable {
    /**
     * Duration is always read from the parcel here, so its default of 60 only covers direct
     * construction.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeInt(id)
        parcel.writeString(message)
        parcel.writeInt(duration)
        parcel.writeString(startTime)
        parcel.writeInt(isPublic)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(parcel: Parcel){
        cmdId = parcel.readString() ?: ""
        id = parcel.readInt()
        message = parcel.readString() ?: ""
        duration = parcel.readInt()
        startTime = parcel.readString() ?: ""
        isPublic = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<ShortMessage> {
        override fun createFromParcel(parcel: Parcel): ShortMessage {
            return ShortMessage(parcel)
        }

        override fun newArray(size: Int): Array<ShortMessage?> {
            return arrayOfNulls(size)
        }
    }
}
