/*
 * Yields the listener's Int result, or 0 when no listener is set.
 */
package com.quanetia.android.lcdk

internal class TimeSyncCallback(private val timestamp: Long) : () -> Int {

    override fun invoke(): Int {
        return PushManager.callbackListener?.onTimeSync(timestamp) ?: 0
    }

}
