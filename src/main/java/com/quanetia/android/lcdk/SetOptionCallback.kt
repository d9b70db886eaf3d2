package com.quanetia.android.lcdk

/**
 * Defers setting the option key to value, tagged with the command id, until invoked.
 */
internal class SetOptionCallback(
    private val cmdId: String,
    private val key: String,
    private val value: String
) : () -> Unit? {

    override fun invoke(): Unit? {
        return PushManager.callbackListener?.onSetOption(cmdId, key, value)
    }

}
