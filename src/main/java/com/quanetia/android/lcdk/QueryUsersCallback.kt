/*
 * Defers a user query for one pin to the listener until invoked.
 */
package com.quanetia.android.lcdk

internal class QueryUsersCallback(
    private val cmdId: String,
    private val pin: String
) : () -> Unit? {

    override fun invoke(): Unit? {
        return PushManager.callbackListener?.onQueryUsers(cmdId, pin)
    }

}
