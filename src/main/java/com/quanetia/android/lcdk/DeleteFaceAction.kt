/*
 * Posts empty face data for the pin through PushManager.service, and returns false when the
 * service is null.
 */
package com.quanetia.android.lcdk

internal class DeleteFaceAction(
    private val pin: String
): () -> Boolean {
    override operator fun invoke(): Boolean {
        return PushManager.service?.let {
            it.postFace(pin, "")
        } ?: false
    }
}
