package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.AttendanceRecord
import kotlin.jvm.internal.Ref

internal class PostPunchesWindowCall(
    private val manager: PushManager,
    private val sent: Ref.BooleanRef
) : Function1<List<AttendanceRecord>, Unit> {
    override operator fun invoke(window: List<AttendanceRecord>) {
        manager.log.info(manager::class.java, "postPunches window size: ${window.size}")
        // A window that fails (or finds no service) leaves the whole post false.
        sent.element = (PushManager.service?.postPunches(window.toTypedArray()) ?: false) && sent.element
    }
}
