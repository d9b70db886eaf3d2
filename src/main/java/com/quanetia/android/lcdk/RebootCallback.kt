/*
 * Defers a reboot command, identified by its id, to the listener.
 */
package com.quanetia.android.lcdk

internal class RebootCallback(
    private val cmdId: String
) : () -> Unit? {

    override fun invoke(): Unit? {
        return PushManager.callbackListener?.onReboot(cmdId)
    }

}
