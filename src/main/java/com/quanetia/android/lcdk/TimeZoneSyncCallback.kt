/*
 * Defers a time zone change by id to the listener until invoked.
 */
package com.quanetia.android.lcdk

internal class TimeZoneSyncCallback(
    private val timeZoneId: String
) : () -> Unit? {

    override fun invoke(): Unit? {
        return PushManager.callbackListener?.onTimeZoneSync(timeZoneId)
    }

}
