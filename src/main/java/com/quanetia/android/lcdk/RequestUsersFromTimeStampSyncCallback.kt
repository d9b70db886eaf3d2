package com.quanetia.android.lcdk

/**
 * Passes the user sync timestamp to the listener on invoke, returning plain Unit.
 */
internal class RequestUsersFromTimeStampSyncCallback(
    private val timestamp: Long
) : () -> Unit {

    override fun invoke() {
        PushManager.callbackListener?.onRequestUsersFromTimeStampSync(timestamp)
    }

}
