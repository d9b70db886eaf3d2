/*
 * Carries a command's id, name and raw text unchanged to the listener when invoked.
 */
package com.quanetia.android.lcdk

internal class UnknownCommandCallback(
    private val cmdId: String,
    private val cmdName: String,
    private val rawCmd: String
) : () -> Unit? {

    override fun invoke(): Unit? {
        return PushManager.callbackListener?.onUnknownCommand(cmdId, cmdName, rawCmd)
    }

}
