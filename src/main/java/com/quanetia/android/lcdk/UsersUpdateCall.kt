/*
 * Passes its users to PushManager's callback listener when invoked; nothing happens without one.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.User

internal class UsersUpdateCall(private val users: Array<User>)  : () -> Unit {
    override fun invoke() {
        PushManager.callbackListener?.onUpdateUsers(users)
    }
}
