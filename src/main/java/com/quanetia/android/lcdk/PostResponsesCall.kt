/*
 * Forwards an array of PushResponse objects in a single service call, which is skipped when
 * PushManager.service is null.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.PushResponse

internal class PostResponsesCall(
    private val responses: Array<PushResponse>
) : () -> Unit {
    override fun invoke() {
        PushManager.service?.postResponses(responses)
    }
}
