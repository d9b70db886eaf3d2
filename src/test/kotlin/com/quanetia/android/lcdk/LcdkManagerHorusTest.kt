/*
 * Starts the library on two terminal models by faking the build's hardware, id and product values.
 * It checks which manager class is chosen, that the manager connects and opens the face camera
 * into a frame layout, that shell work reaches the system service, and that an NFC tag arrives as
 * its number. A reset before and after each test stops Koin and clears the library's cached
 * manager, so each test builds its own.
 */
package com.quanetia.android.lcdk

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.widget.FrameLayout
import com.quanetia.android.lcdk.data.IMcuServiceListener
import com.quanetia.android.lcdk.data.IRfidListener
import com.quanetia.android.lcdk.data.ZKDevice
import com.quanetia.android.lcdk.devices.horus_c1.LcdkManagerHorusC1
import com.quanetia.android.lcdk.devices.horus_e1.LcdkManagerHorusE1
import com.quanetia.edk.camera.lib.ZkCameraView
import com.quanetia.edk.system.lib.ZkSystemManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LcdkManagerHorusTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One activity per test, created and resumed by setup(), hosts the camera views and receives
     * NFC.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    // The library keeps the manager it built for the process; each test starts it on its own device.
    @Before @After
    fun reset() {
        stopKoin()
        // Sets _instance to null inside the object held in LcdkManager's static getLcdkInstance
        // field.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField<Any>(LcdkManager::class.java, "getLcdkInstance"), "_instance", null)
    }

    // Starts the library on the terminal whose firmware string is hardware_id_product, waits for it to report connected
    // and opens the face camera.
    private fun start(hardware: String, id: String, product: String): ILcdk {
        ShadowBuild.setHardware(hardware); ShadowBuild.setId(id); ShadowBuild.setProduct(product)
        val lcdk = LcdkManager.initLcdk(app).connect()
        // The latch counts down when the MCU listener hears the connection. await gives up after
        // 20 seconds and returns false.
        val connected = CountDownLatch(1)
        lcdk.setMcuListener(object : IMcuServiceListener {
            override fun onServiceMcuConnected() = connected.countDown()
            override fun onServiceMcuDisconnected() {}
        })
        // Both the callback and isConnected must agree that the manager is connected.
        assertTrue(connected.await(20, TimeUnit.SECONDS) && lcdk.isConnected)
        val frame = FrameLayout(activity)
        val overlay = lcdk.openFaceCamera(activity, frame, 80f, cameraWidth = 64, cameraHeight = 48)
        // The view that ZkCameraView.lastOpened(1) returns must be the frame's first child, and
        // the returned overlay its second, so the overlay draws on top.
        assertEquals(listOf(frame.getChildAt(0), overlay), listOf(ZkCameraView.lastOpened(1), frame.getChildAt(1)))
        lcdk.stopFaceCamera()
        return lcdk
    }

    @Test
    fun theLibraryStartsOnHorusH1AndSendsShellWorkToTheSystemService() {
        // mt6762 with this id and C6_EEA must select LcdkManagerHorusC1, which reports itself as
        // mobile.
        val lcdk = start("mt6762", "QP1A.190711.020", "C6_EEA")
        assertTrue(lcdk is LcdkManagerHorusC1 && lcdk.isDeviceMobile())
        // Takes the system service's command list and empties it, so only commands from the next
        // three calls are counted.
        val sent = ZkSystemManager.getInstance().commands.apply { clear() }
        lcdk.hideSystemUI()
        lcdk.showSystemUI()
        lcdk.getSerialNumber()
        // Polls up to 100 times at 20 ms, about 2 seconds in all, and stops sleeping once five
        // commands have arrived.
        repeat(100) { if (sent.size < 5) Thread.sleep(20) }
        // containsAll lets other commands and their order vary. Hiding sends lockStatus 65536 and
        // showing sends 0.
        assertTrue(sent.containsAll(listOf("am broadcast -a android.rfid.DISABLE_STATUSBAR --ei lockStatus 65536",
            "am broadcast -a android.rfid.DISABLE_STATUSBAR --ei lockStatus 0", "device_config get QUANETIA ~SerialNumber")))
    }

    @Test
    fun theLibraryStartsOnHorusE1() {
        // mt6739 with O11019 and MultiBio must select the E1 manager, which names itself HORUS_E1.
        val lcdk = start("mt6739", "O11019", "MultiBio")
        assertTrue(lcdk is LcdkManagerHorusE1 && lcdk.getDeviceName() == ZKDevice.HORUS_E1)
    }

    @Test
    fun aCardReadByAndroidsNfcShowsAsItsNumber() {
        // Declared before start, because the platform gives no default NFC adapter without this
        // feature.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val lcdk = start("mt6762", "QP1A.190711.020", "C6_EEA")
        val read = mutableListOf<String>()
        lcdk.setRfidListener(object : IRfidListener { override fun onRfidRead(text: String) { read.add(text) } })
        lcdk.initNfc(activity)
        // A mock tag with the three-byte id 04 A1 0B and NFC-A technology. The listener must
        // receive that id as uppercase hex, 04A10B.
        val card = Tag.createMockTag(byteArrayOf(0x04, 0xA1.toByte(), 0x0B), intArrayOf(TagTechnology.NFC_A), arrayOf(Bundle()), 0)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).dispatchTagDiscovered(card)
        assertEquals(listOf("04A10B"), read)
    }
}
