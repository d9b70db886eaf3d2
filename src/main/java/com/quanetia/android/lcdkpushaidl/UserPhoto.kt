/*
 * Parcelable holder of a user photo, written in the order pin, fileName, content, cmdId. The photo
 * itself is carried as the content string.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class UserPhoto(
    var pin: String,
    var fileName: String,
    var content: String,
    var cmdId: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * size is computed from content on each access and is never parceled. It counts characters, so
     * a content of "abcd" gives 4.
     */
    val size: Int get() = content.length

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeString(fileName)
        parcel.writeString(content)
        parcel.writeString(cmdId)
    }

    /**
     * Reads in writeToParcel's order. After this call, size reflects the new content.
     */
    fun readFromParcel(parcel: Parcel) {
        pin = parcel.readString() ?: ""
        fileName = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
        cmdId = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserPhoto> {
        override fun createFromParcel(parcel: Parcel): UserPhoto {
            return UserPhoto(parcel)
        }

        override fun newArray(size: Int): Array<UserPhoto?> {
            return arrayOfNulls(size)
        }
    }
}
