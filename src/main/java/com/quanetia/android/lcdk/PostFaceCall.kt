/*
 * Posts a face template for a pin through PushManager's service; false without a service.
 */
package com.quanetia.android.lcdk

internal class PostFaceCall(private val pin: String, private val template: String) : () -> Boolean {
    override fun invoke(): Boolean {
        return PushManager.service?.postFace(pin,template)?:false
    }
}
