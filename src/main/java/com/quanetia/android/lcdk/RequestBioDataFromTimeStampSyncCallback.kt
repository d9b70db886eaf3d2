package com.quanetia.android.lcdk

/**
 * Passes the bio data timestamp to the listener on invoke, returning plain Unit.
 */
internal class RequestBioDataFromTimeStampSyncCallback(
    private val timestamp: Long
) : () -> Unit {

    override fun invoke() {
        PushManager.callbackListener?.onRequestBioDataFromTimeStampSync(timestamp)
    }

}
