/*
 * Parcelable user record of six strings, written in the order pin, name, pri, passwd, card, cmdId.
 * Because every field is a string, a change of order on one side would not fail; it would shift
 * values into neighbouring fields.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class User(
    var pin: String,
    var name: String,
    var pri: String,
    var passwd: String,
    var card: String,
    var cmdId: String = ""
) : Parcelable {

    /**
     * Each null string read becomes "", so a record built from a parcel never holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeString(name)
        parcel.writeString(pri)
        parcel.writeString(passwd)
        parcel.writeString(card)
        parcel.writeString(cmdId)
    }

    /**
     * Refills this instance in place, in the same six-field order, for AIDL out and inout use.
     */
    fun readFromParcel(parcel: Parcel) {
        pin = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        pri = parcel.readString() ?: ""
        passwd = parcel.readString() ?: ""
        card = parcel.readString() ?: ""
        cmdId = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
