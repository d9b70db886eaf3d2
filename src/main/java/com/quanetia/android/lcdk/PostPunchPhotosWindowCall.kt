/*
 * Posts one window of attendance photos and ANDs the result into a shared flag, so the flag stays
 * true only while every window succeeds.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.AttendancePhoto
import kotlin.jvm.internal.Ref

internal class PostPunchPhotosWindowCall(
    private val manager: PushManager,
    private val sent: Ref.BooleanRef
) : Function1<List<AttendancePhoto>, Unit> {
    override operator fun invoke(window: List<AttendancePhoto>) {
        // Logs the total database64 length rather than the photo count, so photos of 1000 and 500
        // characters log 1500.
        manager.log.info(
            manager::class.java,
            "postPunchPhotos AttendancePhoto window size: ${window.fold(0) { acc, e -> acc + e.database64.length }}"
        )
        // A window that fails (or finds no service) leaves the whole post false.
        sent.element = (PushManager.service?.postPunchPhotos(window.toTypedArray()) ?: false) && sent.element
    }
}
