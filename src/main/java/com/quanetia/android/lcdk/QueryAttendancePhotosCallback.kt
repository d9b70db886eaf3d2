/*
 * Defers a photo query over the from-to range to the listener until invoked.
 */
package com.quanetia.android.lcdk

internal class QueryAttendancePhotosCallback(
    private val cmdId: String,
    private val from: Long,
    private val to: Long
) : () -> Unit? {

    override fun invoke(): Unit? {
        return PushManager.callbackListener?.onQueryAttendancePhotos(cmdId, from, to)
    }

}
