/*
 * Hands the array of personal short messages to the callback listener's delete handler, and yields
 * null when PushManager has no callback listener set.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.PersonalShortMessage

internal class OnDeletePersonalMessagesAction(
    private val personalMessages: Array<PersonalShortMessage>
): () -> Unit? {
    override operator fun invoke(): Unit? {
        return PushManager.callbackListener?.onDeletePersonalMessages(personalMessages)
    }
}
