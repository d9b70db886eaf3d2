/*
 * Hands its short messages to PushManager's callback listener when invoked; does nothing without a
 * listener.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.ShortMessage

internal class MessagesUpdateCall(private val messages: Array<ShortMessage>) : () -> Unit {
    override fun invoke() {
        PushManager.callbackListener?.onUpdateMessages(messages)
    }
}
