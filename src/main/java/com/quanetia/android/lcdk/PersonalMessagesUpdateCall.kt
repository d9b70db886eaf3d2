/*
 * Hands its personal short messages to PushManager's callback listener when invoked; does nothing
 * if no listener is set.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.PersonalShortMessage

internal class PersonalMessagesUpdateCall(private val personalMessages: Array<PersonalShortMessage>) : () -> Unit {
    override fun invoke() {
        PushManager.callbackListener?.onUpdatePersonalMessages(personalMessages)
    }
}
