/*
 * Posts an empty user picture named after the pin, so pin "42" gives "42.jpg", and returns false
 * without a service.
 */
package com.quanetia.android.lcdk

internal class DeleteUserPicAction(
    private val pin: String
): () -> Boolean {
    override operator fun invoke(): Boolean {
        return PushManager.service?.let {
            it.postUserPic(pin, "$pin.jpg", "")
        } ?: false
    }
}
