/*
 * Defers a fingerprint query by pin and finger id to the listener until invoked.
 */
package com.quanetia.android.lcdk

internal class QueryFingerprintsCallback(
    private val cmdId: String,
    private val pin: String,
    private val fingerId: String
) : () -> Unit? {

    override fun invoke(): Unit? {
        return PushManager.callbackListener?.onQueryFingerprints(cmdId, pin, fingerId)
    }

}
