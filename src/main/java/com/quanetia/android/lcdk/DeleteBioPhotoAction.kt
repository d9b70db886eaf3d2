/*
 * Posts an empty bio photo for the pin and type, stamped with the current epoch milliseconds, and
 * returns false without a service.
 */
package com.quanetia.android.lcdk

import java.util.Date

internal class DeleteBioPhotoAction(
    private val pin: String, private val type:String
): () -> Boolean {
    override operator fun invoke(): Boolean {
        return PushManager.service?.let {
            it.postBioPhoto(pin, type, Date().time, "")
        } ?: false
    }
}
