/*
 * Compresses the bitmap to JPEG at quality 70 in memory, then posts those bytes with pin, type and
 * the date as epoch milliseconds through PushManager's service, returning false when no service is
 * set.
 */
package com.quanetia.android.lcdk

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.util.Date

internal class PostBioPhotoBytes(private val bmp: Bitmap, private val pin: String, private val type: String, private val date: Date) : () -> Boolean {
    override fun invoke(): Boolean {
        val stream = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG,70,stream)
        val bs = stream.toByteArray()
        return PushManager.service?.postBioPhotoBytes(pin,type,date.time,bs)?:false

    }
}
