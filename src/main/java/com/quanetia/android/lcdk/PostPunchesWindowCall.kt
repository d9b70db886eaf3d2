package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.AttendanceRecord
import kotlin.jvm.internal.Ref

internal class PostPunchesWindowCall(
    private val manager: PushManager,
    private val sent: Ref.BooleanRef
) : Function1<List<AttendanceRecord>, Unit> {
    override operator fun invoke(it: List<AttendanceRecord>) {
        manager.log.info(manager::class.java, "postPunches window size: ${it.size}")
        // Each window overwrites the shared ref, so it holds only the latest result; a null
        // service gives false.
        sent.element = PushManager.service?.postPunches(it.toTypedArray()) ?: false
    }
}
