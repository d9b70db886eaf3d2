/*
 * Hands the array of work codes to the callback listener's delete handler, and yields null when no
 * listener is set.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.WorkCode

internal class OnDeleteWorkCodesAction(
    private val workcodes: Array<WorkCode>
): () -> Unit? {
    override operator fun invoke(): Unit? {
        return PushManager.callbackListener?.onDeleteWorkCodes(workcodes)
    }
}
