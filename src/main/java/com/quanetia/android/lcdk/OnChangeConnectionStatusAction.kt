/*
 * Forwards the connection status number to PushManager.callbackListener, and does nothing when the
 * listener is null.
 */
package com.quanetia.android.lcdk

internal class OnChangeConnectionStatusAction(
    private val status: Int
): () -> Unit {
    override operator fun invoke() {
        PushManager.callbackListener?.onChangeConnectionStatus(status) ?: return
    }
}
