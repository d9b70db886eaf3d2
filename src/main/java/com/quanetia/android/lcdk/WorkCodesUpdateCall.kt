/*
 * Hands its work codes to PushManager's callback listener when invoked; does nothing without a
 * listener.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.WorkCode

internal class WorkCodesUpdateCall(private val workcodes: Array<WorkCode>)  : () -> Unit {
    override fun invoke() {
        PushManager.callbackListener?.onUpdateWorkCodes(workcodes)
    }
}
