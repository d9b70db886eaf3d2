package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.FingerPrint
import kotlin.jvm.internal.Ref

internal class PostFingerPrintsWindow(private val manager: PushManager, private val sent: Ref.BooleanRef) : (List<FingerPrint>) -> Unit {
    override fun invoke(window: List<FingerPrint>) {
        // the logged size is the total template length of the window
        manager.log.info(manager.javaClass, "postFingerPrints window size: ${window.sumOf {it.template.length}}")
        // A window that fails (or finds no service) leaves the whole post false.
        sent.element = (PushManager.service?.postFingerPrints(window.toTypedArray()) ?: false) && sent.element
    }
}
