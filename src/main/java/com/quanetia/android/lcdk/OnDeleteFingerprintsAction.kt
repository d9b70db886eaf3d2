/*
 * Hands the array of fingerprints to the callback listener's delete handler, and yields null when
 * PushManager has no callback listener set.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.FingerPrint

internal class OnDeleteFingerprintsAction(
    private val fingerprints: Array<FingerPrint>
): () -> Unit? {
    override operator fun invoke(): Unit? {
        return PushManager.callbackListener?.onDeleteFingerprints(fingerprints)
    }
}
