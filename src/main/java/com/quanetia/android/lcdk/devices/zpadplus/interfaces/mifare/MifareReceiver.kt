/*
 * Turns each ACTION_ON_MIFARE broadcast into one MifareListener callback, choosing the checked or
 * written callback from the is-reading flag and passing the result flag and tag string along.
 */
package com.quanetia.android.lcdk.devices.zpadplus.interfaces.mifare

import android.content.Context
import android.content.Intent
import android.util.Log
import com.quanetia.android.core.interfaces.AbstractBroadcastReceiver

class MifareReceiver(private val listener: MifareListener) : AbstractBroadcastReceiver() {
    companion object {
        val ACTION_ON_MIFARE = "com.quanetia.android.zpad.core.MIFARE"
        val IS_READING = "is-reading"
        val TAG = "tag"
        val RESULT = "result"
    }

    override fun getAction(): String {
        return ACTION_ON_MIFARE
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_ON_MIFARE) {
            // Missing extras default to a read, a failed result and, below, an empty tag, so an
            // incomplete intent still reaches the listener.
            val isReading = intent.getBooleanExtra(IS_READING, true)
            val result = intent.getBooleanExtra(RESULT, false)

            Log.d(this.javaClass.simpleName, "Receive Mifare Broadcast Broadcast $isReading, $result")

            val tag: String = intent.getStringExtra(TAG) ?: ""

            if (isReading) {
                listener.onMifareBiometricChecked(result, tag)
            } else {
                listener.onMifareBiometricWritten(result, tag)
            }
        }
    }
}
