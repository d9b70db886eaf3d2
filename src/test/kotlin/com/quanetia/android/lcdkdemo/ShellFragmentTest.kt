/*
 * Checks the shell screen's device and ADB fields against overridden system properties, then runs
 * one valid command and one blank command.
 */
package com.quanetia.android.lcdkdemo

import android.os.Build
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowSystemProperties

class ShellFragmentTest : AppTest() {

    @Test
    fun theScreenShowsTheDeviceAndAdbAndRunsACommand() {
        // Marks adbd as running on TCP port 5555 before the screen reads the properties.
        ShadowSystemProperties.override("init.svc.adbd", "running")
        ShadowSystemProperties.override("service.adb.tcp.port", "5555")
        start(R.id.nav_shell)
        val text = { id: Int -> view<TextView>(id).text.toString() }
        // Expected: device name UNKNOWN, hardware from Build, ADB over TCP, running true, port
        // 5555.
        assertEquals(listOf("UNKNOWN", Build.HARDWARE, "TCP", "true", "5555"), listOf(R.id.tvDeviceNameResult,
            R.id.tvHardwareIdResult, R.id.tvAdbStateResult, R.id.tvIsRunningAdbResult, R.id.tvAdbPortResult).map(text))
        view<EditText>(R.id.etCommand).setText("echo hi")
        view<TextView>(R.id.btExecute).performClick()
        // The command's standard output is shown as is, trailing newline included.
        assertEquals("hi\n", text(R.id.tvCommadOutput))
        // A blank command is rejected with a message instead of being run.
        view<EditText>(R.id.etCommand).setText(" ")
        view<TextView>(R.id.btExecute).performClick()
        assertEquals("Invalid command", text(R.id.tvCommadOutput))
    }
}
