/*
 * Forwards broadcasts whose action is ACTION_ON_QRBAR_RECEIVED to the listener's onReadQRBar,
 * passing the HID string extra.
 */
package com.quanetia.android.core.interfaces

import android.content.Context
import android.content.Intent

class QRBarReceiver(private val listener: QRBarListener) : AbstractBroadcastReceiver() {
    override fun getAction() = ACTION_ON_QRBAR_RECEIVED

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_ON_QRBAR_RECEIVED) {
            // A missing extra is passed as an empty string, never as null.
            listener.onReadQRBar(intent.getStringExtra(HID) ?: "")
        }
    }

    companion object {
        val ACTION_ON_QRBAR_RECEIVED = "com.quanetia.android.core.hid.HID"
        val HID = "hid"
    }
}
