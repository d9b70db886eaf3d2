/*
 * Hands the array of short messages to the callback listener's delete handler, and yields null
 * when no listener is set.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.ShortMessage

internal class OnDeleteMessagesAction(
    private val messages: Array<ShortMessage>
): () -> Unit? {
    override operator fun invoke(): Unit? {
        return PushManager.callbackListener?.onDeleteMessages(messages)
    }
}
