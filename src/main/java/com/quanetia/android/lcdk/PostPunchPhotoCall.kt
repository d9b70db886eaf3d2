/*
 * Posts one punch photo with its date as epoch milliseconds, and returns false when
 * PushManager.service is null.
 */
package com.quanetia.android.lcdk

import java.util.Date

internal class PostPunchPhotoCall(
    private val pin: String,
    private val date: Date,
    private val data: ByteArray
) : () -> Boolean {
    override fun invoke(): Boolean = PushManager.service?.postPunchPhoto(pin, date.time, data) ?: false
}
