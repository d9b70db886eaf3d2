/*
 * Compresses the bitmap to JPEG in memory and posts the bytes under the name pin.jpg, returning
 * false when PushManager.service is null.
 */
package com.quanetia.android.lcdk

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

internal class PostUserPicBitmapCall(
    private val bmp: Bitmap,
    private val pin: String
) : () -> Boolean {
    override fun invoke(): Boolean {
        val bs = ByteArrayOutputStream().run {
            // JPEG quality 70 on Bitmap's 0 to 100 scale.
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, this)
            toByteArray()
        }

        return PushManager.service?.postUserPicBytes(pin, "$pin.jpg", bs) ?: false
    }
}
