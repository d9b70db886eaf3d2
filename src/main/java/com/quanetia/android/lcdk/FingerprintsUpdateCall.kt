/*
 * Hands its fingerprints to PushManager's callback listener when invoked; does nothing without a
 * listener.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.FingerPrint

internal class FingerprintsUpdateCall(private val fingerprints: Array<FingerPrint>) : () -> Unit {
    override fun invoke() {
        PushManager.callbackListener?.onUpdateFingerprints(fingerprints)
    }
}
