/*
 * RFID read callback whose default method forwards rfidInfo when the flag is true and oldRfidInfo
 * otherwise.
 */
package com.quanetia.android.core.interfaces

interface RfidListener {
    fun onRfidRead(rfidInfo: String)

    fun onRfidReadWithOldValue(rfidInfo: String, oldRfidInfo: String, useRfidStandardization: Boolean) {
        val rf = if (useRfidStandardization) rfidInfo else oldRfidInfo
        onRfidRead(rf)
    }
}
