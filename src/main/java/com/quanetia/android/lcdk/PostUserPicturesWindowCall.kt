package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.UserPhoto
import kotlin.jvm.internal.Ref

internal class PostUserPicturesWindowCall(
    private val manager: PushManager,
    private val sent: Ref.BooleanRef
) : Function1<List<UserPhoto>, Unit> {
    override operator fun invoke(it: List<UserPhoto>) {
        // Logs the summed size of all photos, not their count; sizes 10 and 20 log 30.
        manager.log.info(
            manager::class.java, "postUserPictures UserPhoto " +
                    "window size: ${it.fold(0) { acc, e -> acc + e.size }}"
        )
        sent.element = (PushManager.service?.postUserPics(it.toTypedArray()) ?: false) && sent.element
    }
}
