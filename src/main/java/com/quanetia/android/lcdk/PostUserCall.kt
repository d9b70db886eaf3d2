/*
 * Posts one user's fields to the push service as given, and returns false when PushManager.service
 * is null.
 */
package com.quanetia.android.lcdk

internal class PostUserCall(
    private val pin: String,
    private val name: String,
    private val pri: String,
    private val passwd: String,
    private val card: String
) : () -> Boolean {
    override fun invoke(): Boolean = PushManager.service?.postUser(pin, name, pri, passwd, card) ?: false
}
