/*
 * Posts a single unified template for a pin, type and index, and returns false when
 * PushManager.service is null.
 */
package com.quanetia.android.lcdk

internal class PostUnifiedTemplateCall(
    private val pin: String,
    private val type: String,
    private val index: Int,
    private val template: String
) : () -> Boolean {
    override fun invoke(): Boolean = PushManager.service?.postUnifiedTemplate(pin, type, index, template) ?: false
}
