/*
 * Forwards the clear photo command id to the callback listener, and yields null when no listener
 * is set.
 */
package com.quanetia.android.lcdk

internal class OnClearPhotoAction(
    private val cmdId: String
): () -> Unit? {
    override operator fun invoke(): Unit? {
        return PushManager.callbackListener?.onClearPhoto(cmdId)
    }
}
