/*
 * Reads isCommsEnabled from PushManager.callbackListener, and answers true when no listener is
 * set.
 */
package com.quanetia.android.lcdk

internal object IsCommsEnabledAction: () -> Boolean {
    override operator fun invoke(): Boolean {
        return PushManager.callbackListener?.isCommsEnabled ?: true
    }
}
