/*
 * Wraps the platform NFC adapter for reader mode and capability checks. Each method and property
 * looks up the default adapter again on every call, so the results follow the current state rather
 * than a cached one. A null adapter means the device has no NFC: the reader calls then do nothing,
 * and each check returns false or true according to its name.
 */
package com.quanetia.android.lcdk.devices.horus_c1.rfid

import android.app.Activity
import android.content.Context
import android.nfc.NfcAdapter
import android.os.Bundle
import android.util.Log

class NFCHorusManager(private val context: Context) {
    private val TAG: String = "NFCHorusManager"

    fun enableReaderMode(
        activity: Activity,
        callback: NfcAdapter.ReaderCallback,
        flags: Int,
        extras: Bundle
    ) {
        // An UnsupportedOperationException from the adapter is logged and swallowed, so the caller
        // gets no signal that reader mode did not start.
        try {
            val mReader = NfcAdapter.getDefaultAdapter(context)
            mReader?.enableReaderMode(activity, callback, flags, extras)
        } catch (e: UnsupportedOperationException) {
            Log.e(TAG, "UnsupportedOperationException " + e.message, e)
        }
    }

    fun disableReaderMode(activity: Activity) {
        try {
            val mReader = NfcAdapter.getDefaultAdapter(context)
            mReader?.disableReaderMode(activity)
        } catch (e: UnsupportedOperationException) {
            Log.e(TAG, "UnsupportedOperationException " + e.message, e)
        }
    }

    val isSupported: Boolean
        get() {
            val adapter = NfcAdapter.getDefaultAdapter(context)
            return adapter != null
        }

    val isNotSupported: Boolean
        get() {
            val adapter = NfcAdapter.getDefaultAdapter(context)
            return adapter == null
        }

    val isEnabled: Boolean
        get() {
            val adapter = NfcAdapter.getDefaultAdapter(context)
            return if (adapter != null) {
                adapter.isEnabled
            } else false
        }

    val isNotEnabled: Boolean
        get() {
            val adapter = NfcAdapter.getDefaultAdapter(context)
            return adapter == null || !adapter.isEnabled
        }

    val isSupportedAndEnabled: Boolean
        get() = isSupported && isEnabled
}
