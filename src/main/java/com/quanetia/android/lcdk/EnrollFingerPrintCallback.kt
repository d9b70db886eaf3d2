/*
 * Captures a command id and fingerprint enrollment so both can be passed to the listener when
 * invoked.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.RemoteFingerprintEnroll

internal class EnrollFingerPrintCallback(
    private val cmdId: String,
    private val finger: RemoteFingerprintEnroll
) : () -> Unit? {

    override fun invoke(): Unit? {
        return PushManager.callbackListener?.onEnrollFingerPrint(cmdId, finger)
    }

}
