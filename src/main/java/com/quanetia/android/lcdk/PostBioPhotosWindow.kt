package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.BioPhoto
import kotlin.jvm.internal.Ref

internal class PostBioPhotosWindow(private val manager: PushManager,private val sent: Ref.BooleanRef) : (List<BioPhoto>) -> Unit {
    override fun invoke(window: List<BioPhoto>) {
        manager.log.info(manager.javaClass, "postBioPhotos window size: ${window.size}")
        // Each window overwrites the flag, so only the last window's result remains; false without
        // service.
        sent.element = PushManager.service?.postBioPhotos(window.toTypedArray())?:false
    }
}
