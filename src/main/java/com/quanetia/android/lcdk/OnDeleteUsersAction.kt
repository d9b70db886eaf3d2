/*
 * Hands the array of users to the callback listener's delete handler, and yields null when no
 * listener is set.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.User

internal class OnDeleteUsersAction(
    private val users: Array<User>
): () -> Unit? {
    override operator fun invoke(): Unit? {
        return PushManager.callbackListener?.onDeleteUsers(users)
    }
}
