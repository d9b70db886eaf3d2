/*
 * Hands the stored time period array, not a copy, to the listener when invoked.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.AccessTimePeriod

internal class UpdateAccessTimePeriodsCallback(
    private val items: Array<AccessTimePeriod>
) : () -> Unit? {

    override fun invoke(): Unit? {
        return PushManager.callbackListener?.onUpdateAccessTimePeriods(items)
    }

}
