package com.quanetia.android.lcdk

/**
 * Passes the start timestamp and the to bound on invoke, returning Unit either way.
 */
internal class RequestAttendanceRecordsFromTimeStampSyncCallback(
    private val timestamp: Long,
    private val to: Long
) : () -> Unit {

    override fun invoke() {
        PushManager.callbackListener?.onRequestAttendanceRecordsFromTimeStampSync(timestamp, to)
    }

}
