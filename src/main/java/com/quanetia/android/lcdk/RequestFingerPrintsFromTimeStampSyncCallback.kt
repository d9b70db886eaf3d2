package com.quanetia.android.lcdk

/**
 * Passes the fingerprint timestamp to the listener on invoke, returning plain Unit.
 */
internal class RequestFingerPrintsFromTimeStampSyncCallback(
    private val timestamp: Long
) : () -> Unit {

    override fun invoke() {
        PushManager.callbackListener?.onRequestFingerPrintsFromTimeStampSync(timestamp)
    }

}
