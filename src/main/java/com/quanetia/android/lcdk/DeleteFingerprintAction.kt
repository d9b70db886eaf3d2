/*
 * Posts empty fingerprint data for the pin and finger index through PushManager.service, and
 * returns false when the service is null.
 */
package com.quanetia.android.lcdk

internal class DeleteFingerprintAction(
    private val pin: String,
    private val index: Int
): () -> Boolean {
    override operator fun invoke(): Boolean {
        return PushManager.service?.let {
            it.postFingerPrint(pin, index, "")
        } ?: false
    }
}
