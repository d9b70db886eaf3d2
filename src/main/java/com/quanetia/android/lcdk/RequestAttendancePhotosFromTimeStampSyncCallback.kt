package com.quanetia.android.lcdk

/**
 * Passes the photo timestamp on invoke; returning Unit hides whether a listener existed.
 */
internal class RequestAttendancePhotosFromTimeStampSyncCallback(
    private val timestamp: Long
) : () -> Unit {

    override fun invoke() {
        PushManager.callbackListener?.onRequestAttendancePhotosFromTimeStampSync(timestamp)
    }

}
