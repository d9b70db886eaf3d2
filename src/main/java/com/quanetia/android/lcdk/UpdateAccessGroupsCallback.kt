/*
 * Hands the stored access group array, not a copy, to the listener when invoked.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.AccessGroup

internal class UpdateAccessGroupsCallback(
    private val items: Array<AccessGroup>
) : () -> Unit? {

    override fun invoke(): Unit? {
        return PushManager.callbackListener?.onUpdateAccessGroups(items)
    }

}
