package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.BioPhoto
import kotlin.jvm.internal.Ref

internal class PostBioPhotosWindow(private val manager: PushManager,private val sent: Ref.BooleanRef) : (List<BioPhoto>) -> Unit {
    override fun invoke(window: List<BioPhoto>) {
        manager.log.info(manager.javaClass, "postBioPhotos window size: ${window.size}")
        // A window that fails (or finds no service) leaves the whole post false.
        sent.element = (PushManager.service?.postBioPhotos(window.toTypedArray()) ?: false) && sent.element
    }
}
