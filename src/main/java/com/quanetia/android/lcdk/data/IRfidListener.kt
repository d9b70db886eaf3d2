/*
 * Delivers the text read from an RFID card.
 */
package com.quanetia.android.lcdk.data

interface IRfidListener {
    fun onRfidRead(text: String)
}
