/*
 * Turns the fingerprint broadcast into a FingerprintListener call: this receiver listens for
 * ACTION_ON_FINGERPRINT and reads the extras under the companion's keys.
 */
package com.quanetia.android.core.interfaces

import android.content.Context
import android.content.Intent

class FingerprintReceiver(private val listener: FingerprintListener) : AbstractBroadcastReceiver() {
    override fun getAction() = ACTION_ON_FINGERPRINT

    override fun onReceive(context: Context, intent: Intent) {
        // Missing strings become empty and missing sizes 0, so the listener never gets null.
        listener.onFingerprintPressed(intent.getStringExtra(FINGERPRINT) ?: "", intent.getStringExtra(TEMPLATE) ?: "",
            intent.getIntExtra(WIDTH, 0), intent.getIntExtra(HEIGHT, 0))
    }

    companion object {
        const val ACTION_ON_FINGERPRINT = "com.quanetia.android.core.fingerprint.FINGERPRINT"
        const val FINGERPRINT = "fingerprint"
        const val TEMPLATE = "template"
        const val WIDTH = "width"
        const val HEIGHT = "height"
    }
}
