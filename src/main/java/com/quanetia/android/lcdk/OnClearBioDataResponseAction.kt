/*
 * Forwards the clear bio data command id to the callback listener, and yields null when no
 * listener is set.
 */
package com.quanetia.android.lcdk

internal class OnClearBioDataResponseAction(
    private val cmdId: String
): () -> Unit? {
    override operator fun invoke(): Unit? {
        return PushManager.callbackListener?.onClearBioData(cmdId)
    }
}
