/*
 * Starts the library through the demo App and registers two MCU listeners, then waits until each
 * has heard the connection once. It then checks that the G4 Pro manager was chosen, that serial
 * number and versions match the MCU manager's, and that a shell command returns its output.
 */
package com.quanetia.android.lcdk

import android.os.Looper.getMainLooper
import com.quanetia.android.lcdk.data.IMcuServiceListener
import com.quanetia.android.lcdk.devices.g4pro.LcdkManagerG4pro
import com.quanetia.android.lcdkdemo.App
import com.quanetia.edk.mcu.lib.ZkMcuManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LcdkManagerTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAppStartsTheLibraryOnTheDefaultDevice() {
        val lcdk = App.lcdk
        val heard = listOf(AtomicInteger(), AtomicInteger())
        // Two counts, one per listener. If the second setMcuListener replaced the first, only one
        // would count down and the wait would time out.
        val connected = CountDownLatch(2)
        lcdk.setMcuListener(object : IMcuServiceListener {
            override fun onServiceMcuConnected() { heard[0].incrementAndGet(); connected.countDown() }
            override fun onServiceMcuDisconnected() {}
        })
        lcdk.setMcuListener(object : IMcuServiceListener {
            override fun onServiceMcuConnected() { heard[1].incrementAndGet(); connected.countDown() }
            override fun onServiceMcuDisconnected() {}
        })
        // the service's connection is posted to the main looper, which runs while the test waits
        val deadline = System.currentTimeMillis() + 10_000
        // The loop ends when both listeners have counted down or after 10 seconds. Each pass idles
        // the looper and then waits up to 50 ms.
        while (connected.count > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            connected.await(50, TimeUnit.MILLISECONDS)
        }
        assertEquals(0L, connected.count)
        // Each listener must be called exactly once, not once per registration.
        assertEquals(listOf(1, 1), heard.map { it.get() })
        assertTrue(lcdk is LcdkManagerG4pro)
        assertTrue(lcdk.isConnected && lcdk.isCardInit && lcdk.isMcuInitAndSupported())
        val mcu = ZkMcuManager.getInstance()
        assertEquals(listOf(mcu.serialNumber, mcu.mcuVersion, mcu.sdkVersion),
            listOf(lcdk.getSerialNumber(), lcdk.getMCUVersion(), lcdk.getMcuSDKVersion()))
        // The output keeps echo's trailing newline.
        assertEquals("hi\n", lcdk.executeCommand("echo hi"))
    }
}
