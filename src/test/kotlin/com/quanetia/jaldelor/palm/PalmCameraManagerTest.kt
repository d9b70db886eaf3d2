/*
 * Robolectric tests of the palm capture path. One drives a PalmCameraManager wired to the sensor
 * engine, Palm12Engine and a DetectThread, with the palm service licensed for the test; two
 * narrower ones check the engine's licence failure and restarting a DetectThread. Listener
 * callbacks are caught by java.lang.reflect.Proxy instances that push each method's name and first
 * argument onto events. next() takes them off in order, so a test can wait for one callback while
 * skipping the others.
 */
package com.quanetia.jaldelor.palm

import android.app.Application
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Size
import com.jaldelor.amtinfraredservice.irpalm.AMTPalmService12
import com.jaldelor.android.biometric.device.palmsensor.PalmSensor
import com.quanetia.android.lcdk.devices.zpadplus.waitFor
import com.quanetia.jaldelor.palm.engine.bio.BioImage
import com.quanetia.jaldelor.palm.engine.bio.InitCallback
import com.quanetia.jaldelor.palm.engine.bio.Palm12Engine
import com.quanetia.jaldelor.palm.engine.sensor.PVSensorEngine
import com.quanetia.jaldelor.palm.log.ALog
import com.quanetia.jaldelor.palm.usb.UsbManagerJaldelor
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

/** A USB device as Robolectric's UsbManager lists it. */
fun usbDevice(name: String, vendorId: Int, productId: Int): UsbDevice = Shadow.newInstanceOf(UsbDevice::class.java).apply {
    // The object comes from Shadow.newInstanceOf rather than a public constructor, so its name and
    // ids are written into private fields by reflection.
    ReflectionHelpers.setField(this, "mName", name)
    ReflectionHelpers.setField(this, "mVendorId", vendorId)
    ReflectionHelpers.setField(this, "mProductId", productId)
}

/** Plugs a USB device into Robolectric's UsbManager, its permission granted. */
fun attachUsbDevice(name: String, vendorId: Int, productId: Int) =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager::class.java))
        .addOrUpdateUsbDevice(usbDevice(name, vendorId, productId), true)

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PalmCameraManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = LinkedBlockingQueue<Pair<String, Any?>>()

    // Each poll waits up to 5 s and events of other names are dropped. When a poll times out the
    // sequence ends, and first throws NoSuchElementException, failing the test.
    private fun next(name: String) = generateSequence { events.poll(5, SECONDS) }.first { it.first == name }.second

    @After
    fun tearDown() = AMTPalmService12.setLicensedForTest(false)

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun enrolsFiveFramesOfAPalmThenIdentifiesItsKey() {
        // the USB palm sensor and the algorithm's USB key, behind a test's licence
        attachUsbDevice("/dev/bus/usb/001/002", 0x34C9, 0x2101)
        attachUsbDevice("/dev/bus/usb/001/003", 13513, 1537)
        AMTPalmService12.setLicensedForTest(true)
        val log = ALog()
        val sensor = PVSensorEngine(app, log)
        // AMTPalmService12 keeps its palm store in a static map, so it is emptied here before
        // anything is enrolled.
        val engine = Palm12Engine(app).apply { dbClear() }
        val camera = PalmCameraManager(app, sensor, engine, DetectThread(app, engine, sensor, log), UsbManagerJaldelor(app, log), log)
        camera.setPalmListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPalmListener::class.java)) { _, m, a ->
            events.add(m.name to a?.firstOrNull())
        } as IPalmListener)
        camera.init(585f) {}
        // init's callback is ignored; the test waits until engine.isInit turns true.
        assertTrue(waitFor { engine.isInit })

        // a palm in the sensor's field: a 240x240 checkerboard of 60/220 grey levels on black
        val palm = ByteArray(640 * 480) { i -> val x = i % 640; val y = i / 640
            // The squares are 20 pixels wide. At (200,120), (10+6)%2 = 0 gives 60; at (220,120),
            // 17%2 = 1 gives 60+160 = 220. Outside the box every byte is 0.
            if (x in 200..439 && y in 120..359) (60 + (x / 20 + y / 20) % 2 * 160).toByte() else 0 }
        camera.enableEnroll(true)
        // Each of the five frames must produce an enrolling progress event before the next one is
        // fed.
        repeat(5) { PalmSensor.feedFrame(palm); next("onEnrollingProgress") }
        // The template delivered with onPalmReadyForEnroll is stored under user-7 by the test
        // itself.
        engine.dbAdd("user-7", next("onPalmReadyForEnroll") as ByteArray)
        camera.enableEnroll(false)
        PalmSensor.feedFrame(palm)
        // With enrolment off, the same palm is identified, and the callback's first argument is
        // the stored key.
        assertEquals("user-7", next("onPalmIdentified"))
        camera.stop()
    }

    @Test
    fun aRefusedLicenceReachesTheCallerAsOneFailure() {
        val codes = mutableListOf<Int>()
        Palm12Engine(app).init(Size(640, 480), object : InitCallback {
            override fun onSuccess() { codes.add(0) }
            override fun onFailed(code: Int) { codes.add(code) }
        })
        // With no licence accepted, init must call back exactly once, through onFailed with
        // ERROR_SET_LICENSE_ERROR - 1, and never through onSuccess.
        assertEquals(listOf(Palm12Engine.ERROR_SET_LICENSE_ERROR - 1), codes)
    }

    @Test
    fun aDetectThreadStartedAgainAfterAnInterruptRunsAlone() {
        val log = ALog()
        val engine = Palm12Engine(app)
        val detect = DetectThread(app, engine, PVSensorEngine(app, log), log)
        // each frame's image is reported, and the report holds its loop until released
        val release = CountDownLatch(1)
        detect.setPalmListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPalmListener::class.java)) { _, m, _ ->
            if (m.name == "onImageReceived") { events.add(m.name to null); release.await() }
        } as IPalmListener)
        detect.start(585f)
        assertTrue(waitFor { detect.isAlive() })
        Thread.sleep(200) // its loop waits for a frame
        detect.interrupt()
        // Started again straight after the interrupt, while the first loop may still be winding
        // down.
        detect.start(585f)
        // frames until one is reported (a frame that arrives as a loop stops may be lost), then one more
        assertTrue(waitFor { detect.offer(BioImage(ByteArray(64), 8, 8)); events.isNotEmpty() })
        next("onImageReceived")
        detect.offer(BioImage(ByteArray(64), 8, 8))
        // The reporting loop is held in the listener, so a second report within a second would
        // mean another loop is running.
        assertNull(events.poll(1, SECONDS))
        release.countDown()
        detect.interrupt()
    }
}
