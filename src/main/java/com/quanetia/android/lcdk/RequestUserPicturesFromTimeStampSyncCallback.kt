package com.quanetia.android.lcdk

/**
 * Passes the user picture timestamp to the listener on invoke, returning plain Unit.
 */
internal class RequestUserPicturesFromTimeStampSyncCallback(
    private val timestamp: Long
) : () -> Unit {

    override fun invoke() {
        PushManager.callbackListener?.onRequestUserPicturesFromTimeStampSync(timestamp)
    }

}
