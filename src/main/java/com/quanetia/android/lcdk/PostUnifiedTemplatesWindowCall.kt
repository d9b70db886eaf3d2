package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.UnifiedTemplate
import kotlin.jvm.internal.Ref

internal class PostUnifiedTemplatesWindowCall(
    private val manager: PushManager,
    private val sent: Ref.BooleanRef
) : Function1<List<UnifiedTemplate>, Unit> {
    override operator fun invoke(window: List<UnifiedTemplate>) {
        manager.log.info(manager::class.java, "postPunches window size: ${window.size}")
        // A window that fails (or finds no service) leaves the whole post false.
        sent.element = (PushManager.service?.postUnifiedTemplates(window.toTypedArray()) ?: false) && sent.element
    }
}
