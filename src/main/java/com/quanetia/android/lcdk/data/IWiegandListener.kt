/*
 * Delivers the raw bytes read from a Wiegand input.
 */
package com.quanetia.android.lcdk.data

interface IWiegandListener {
    fun onWiegandRead(data: ByteArray)
}
