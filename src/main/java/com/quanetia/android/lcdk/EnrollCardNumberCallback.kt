/*
 * Captures a command id and card enrollment so both can be passed to the listener when invoked.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.RemoteCardEnroll

internal class EnrollCardNumberCallback(
    private val cmdId: String,
    private val card: RemoteCardEnroll
) : () -> Unit? {

    override fun invoke(): Unit? {
        return PushManager.callbackListener?.onEnrollCardNumber(cmdId, card)
    }

}
