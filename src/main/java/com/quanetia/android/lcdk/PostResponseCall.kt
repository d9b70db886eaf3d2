/*
 * Forwards one PushResponse to the push service, and does nothing when PushManager.service is
 * null.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.PushResponse

internal class PostResponseCall(
    private val response: PushResponse
) : () -> Unit {
    override fun invoke() {
        PushManager.service?.postResponse(response)
    }
}
