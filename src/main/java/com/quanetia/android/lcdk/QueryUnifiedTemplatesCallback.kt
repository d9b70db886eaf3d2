/*
 * Defers a template query by type, pin and no, passed unchanged to the listener when invoked.
 */
package com.quanetia.android.lcdk

internal class QueryUnifiedTemplatesCallback(
    private val cmdId: String,
    private val type: String,
    private val pin: String,
    private val no: String
) : () -> Unit? {

    override fun invoke(): Unit? {
        return PushManager.callbackListener?.onQueryUnifiedTemplates(cmdId, type, pin, no)
    }

}
