/*
 * Posts a Base64 user picture named after the pin, so pin 42 is sent as 42.jpg.
 */
package com.quanetia.android.lcdk

internal class PostUserPicBase64Call(
    private val pin: String,
    private val imageBase64: String
) : () -> Boolean {
    override fun invoke(): Boolean = PushManager.service?.postUserPic(pin, "$pin.jpg", imageBase64) ?: false
}
