/*
 * Carries one key's settings through a parcel as fourteen strings: cmdId, keyID, keyFun,
 * statusCode, showName, autoState, autoTime and one value for each of sun through sat. Every field
 * is a String, so a misordered read does not fail; it just puts a value in the wrong field. For
 * that reason writeToParcel, the parcel constructor and readFromParcel list the fields in the same
 * sequence, and all three must be edited together when a field is added.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

class ShortcutKey(
        var cmdId: String,
        var keyID: String,
        var keyFun: String = "",
        var statusCode: String = "",
        var showName: String = "",
        var autoState: String = "",
        var autoTime: String = "",
        var sun: String = "",
        var mon: String = "",
        var tue: String = "",
        var wed: String = "",
        var thu: String = "",
        var fri: String = "",
        var sat: String = ""

) : Parcelable {
    /**
     * Positional arguments follow the constructor's field order, and each null read becomes an
     * empty string, matching the defaults most fields declare. cmdId and keyID have no default and
     * must come from here or from the caller.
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
            parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(keyID)
        parcel.writeString(keyFun)
        parcel.writeString(statusCode)
        parcel.writeString(showName)
        parcel.writeString(autoState)
        parcel.writeString(autoTime)
        parcel.writeString(sun)
        parcel.writeString(mon)
        parcel.writeString(tue)
        parcel.writeString(wed)
        parcel.writeString(thu)
        parcel.writeString(fri)
        parcel.writeString(sat)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Refills this object in place, with the fourteen reads mirroring writeToParcel line for line.
     */
    fun readFromParcel(parcel: Parcel){
        cmdId = parcel.readString() ?: ""
        keyID = parcel.readString() ?: ""
        keyFun = parcel.readString() ?: ""
        statusCode = parcel.readString() ?: ""
        showName = parcel.readString() ?: ""
        autoState = parcel.readString() ?: ""
        autoTime = parcel.readString() ?: ""
        sun = parcel.readString() ?: ""
        mon = parcel.readString() ?: ""
        tue = parcel.readString() ?: ""
        wed = parcel.readString() ?: ""
        thu = parcel.readString() ?: ""
        fri = parcel.readString() ?: ""
        sat = parcel.readString() ?: ""
    }

    companion object CREATOR : Parcelable.Creator<ShortcutKey> {
        override fun createFromParcel(parcel: Parcel): ShortcutKey {
            return ShortcutKey(parcel)
        }

        override fun newArray(size: Int): Array<ShortcutKey?> {
            return arrayOfNulls(size)
        }
    }
}
