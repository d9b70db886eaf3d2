/*
 * Posts a fingerprint template for a pin and index through PushManager's service; false without a
 * service.
 */
package com.quanetia.android.lcdk

internal class PostFingerPrintCall(private val pin: String, private val index: Int, private val template: String) : () -> Boolean {
    override fun invoke(): Boolean {
        return PushManager.service?.postFingerPrint(pin, index, template)?:false
    }
}
