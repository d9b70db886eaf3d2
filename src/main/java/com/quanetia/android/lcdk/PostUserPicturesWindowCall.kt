/*
 * Posts one window of user photos and ANDs the result into a shared flag, so one failed window
 * leaves the flag false.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.UserPhoto
import kotlin.jvm.internal.Ref

internal class PostUserPicturesWindowCall(
    private val manager: PushManager,
    private val sent: Ref.BooleanRef
) : Function1<List<UserPhoto>, Unit> {
    override operator fun invoke(window: List<UserPhoto>) {
        // Logs the sum of each photo's size field rather than the photo count.
        manager.log.info(
            manager::class.java, "postUserPictures UserPhoto " +
                    "window size: ${window.fold(0) { acc, e -> acc + e.size }}"
        )
        sent.element = (PushManager.service?.postUserPics(window.toTypedArray()) ?: false) && sent.element
    }
}
