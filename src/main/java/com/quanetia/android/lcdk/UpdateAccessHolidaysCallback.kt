/*
 * Hands the stored holiday array, not a copy, to the listener when invoked.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.AccessHoliday

internal class UpdateAccessHolidaysCallback(
    private val items: Array<AccessHoliday>
) : () -> Unit? {

    override fun invoke(): Unit? {
        return PushManager.callbackListener?.onUpdateAccessHolidays(items)
    }

}
