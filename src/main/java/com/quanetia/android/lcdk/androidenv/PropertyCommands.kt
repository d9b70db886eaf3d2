/*
 * Reads adb state from Android system properties through reflection, with each getter wrapped by
 * Trying.
 */
package com.quanetia.android.lcdk.androidenv

import com.quanetia.android.lcdk.usecases.android.Trying

/**
 * Reads the adb system properties; a failed read gives false or -1.
 */
class PropertyCommands(private val use: Trying) {

    /**
     * True only when the adbd service property reads exactly running.
     */
    val isAdbRunning: Boolean
        get() = use.invokeb(javaClass, "isAdbRunning") { property("init.svc.adbd") == "running" }

    // -1 when no TCP port is set, that is adb over USB
    val adbPort: Int
        get() = use.invokei(javaClass, "adbPort") { property("service.adb.tcp.port").toIntOrNull() ?: -1 }

    /**
     * SystemProperties is reached by reflection because it is hidden from apps; a property that is
     * not a number makes adbPort -1.
     */
    private fun property(name: String): String =
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, name) as String
}
