/*
 * Turns the RFID broadcast into one RfidListener call that carries the new value, the old value
 * and a standardization flag.
 */
package com.quanetia.android.core.interfaces

import android.content.Context
import android.content.Intent

class RfidReceiver(private val listener: RfidListener) : AbstractBroadcastReceiver() {
    override fun getAction() = ACTION_ON_RFID

    override fun onReceive(context: Context, intent: Intent) {
        // Missing card values become empty strings, and standardization defaults to on when that
        // extra is absent.
        listener.onRfidReadWithOldValue(intent.getStringExtra(RFID) ?: "", intent.getStringExtra(OLD_RFID) ?: "",
            intent.getBooleanExtra(USE_STANDARDIZATION, true))
    }

    companion object {
        const val ACTION_ON_RFID = "com.quanetia.android.core.rfid.RFID"
        const val RFID = "rfid"
        const val OLD_RFID = "old-rfid"
        const val USE_STANDARDIZATION = "use-standardization"
    }
}
