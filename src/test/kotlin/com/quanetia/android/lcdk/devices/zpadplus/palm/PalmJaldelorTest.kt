/*
 * Runs palm enrollment, storage, reload and identification through the ZPAD_PLUS manager with a
 * simulated USB palm sensor and the algorithm's USB key. The Build values and the provider are set
 * up as in LcdkManagerZpadPlusTest. Every listener callback is logged into `events`, and `next`
 * waits for a named one. A palm is enrolled from five frames and registered. The camera is
 * restarted after the engine's database has been emptied, to show the stored palm is loaded again.
 * The palm is then identified, unregistered and no longer identified.
 */
package com.quanetia.android.lcdk.devices.zpadplus.palm

import com.jaldelor.amtinfraredservice.irpalm.AMTPalmService12
import com.jaldelor.android.biometric.device.palmsensor.PalmSensor
import com.quanetia.android.core.sdk.service.PalmService
import com.quanetia.android.core.service.CoreServiceStandIn
import com.quanetia.android.lcdk.LcdkManager
import com.quanetia.android.lcdk.data.IPalmJaldelorListener
import com.quanetia.android.lcdk.devices.zpadplus.library.CoreProvider
import com.quanetia.android.lcdk.devices.zpadplus.waitFor
import com.quanetia.android.lcdkdemo.App
import com.quanetia.jaldelor.palm.attachUsbDevice
import com.quanetia.jaldelor.palm.engine.bio.Palm12Engine
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

// As in LcdkManagerZpadPlusTest, the App builds a ZPAD_PLUS ILcdk once the Build values name one.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.quanetia.android.lcdk.devices.zpadplus"])
@LazyApplication(LazyLoad.ON)
class PalmJaldelorTest {
    private val events = LinkedBlockingQueue<Pair<String, Any?>>()

    /**
     * Waits up to 5 s for each event and skips those with other names. A 5 s gap ends the
     * sequence, and `first` then throws NoSuchElementException.
     */
    private fun next(name: String) = generateSequence { events.poll(5, SECONDS) }.first { it.first == name }.second

    @After
    fun tearDown() {
        AMTPalmService12.setLicensedForTest(false)
        stopKoin()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPalmEnrolledAndRegisteredThroughTheLibraryIsStoredLoadedAtStartIdentifiedAndUnregistered() {
        ShadowBuild.setHardware("sun50iw1p1")
        ShadowBuild.setId("MOB30J")
        ShadowBuild.setProduct("MultiBio")
        // Dropping the cached instance makes App.lcdk build a ZPAD_PLUS manager from the Build
        // values above.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(LcdkManager::class.java, "getLcdkInstance"), "_instance", null)
        Robolectric.setupContentProvider(CoreServiceStandIn::class.java, CoreProvider.AUTHORITY)
        // the USB palm sensor and the algorithm's USB key, behind a test's licence
        attachUsbDevice("/dev/bus/usb/001/002", 0x34C9, 0x2101)
        // Both devices must be attached and licensed before App.lcdk is first read and the camera
        // starts.
        attachUsbDevice("/dev/bus/usb/001/003", 13513, 1537)
        AMTPalmService12.setLicensedForTest(true)
        val lcdk = App.lcdk
        val engine = GlobalContext.get().get<Palm12Engine>()
        // Logs each callback's name and first argument.
        lcdk.setPalmJaldelorListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPalmJaldelorListener::class.java)) { _, m, a ->
            events.add(m.name to a?.firstOrNull())
        } as IPalmJaldelorListener)
        lcdk.startPalmJaldelorCamera(585f)
        // The engine must finish initializing before frames are fed.
        assertTrue(waitFor { engine.isInit })

        // a palm in the sensor's field: a 240x240 checkerboard of 60/220 grey levels on black
        val frame = ByteArray(640 * 480) { i -> val x = i % 640; val y = i / 640
            // Worked example: at x=200, y=120 the index is 10 + 6 = 16, which is even, so the byte
            // is 60. At x=220 it is 17, which is odd, so the byte is 220. The squares are 20x20 in
            // a single 640x480 luma plane.
            if (x in 200..439 && y in 120..359) (60 + (x / 20 + y / 20) % 2 * 160).toByte() else 0 }
        lcdk.enablePalmJaldelorEnroll(true)
        // Each of the five frames must produce a progress event before the next frame is fed.
        repeat(5) { PalmSensor.feedFrame(frame); next("onEnrollingProgress") }
        // The template from onPalmReadyForEnroll is stored under "user-7".
        assertTrue(lcdk.registerPalm("user-7", next("onPalmReadyForEnroll") as ByteArray))
        lcdk.enablePalmJaldelorEnroll(false)

        // a restart with an empty algorithm loads the stored palm again
        lcdk.stopPalmJaldelorCamera()
        engine.dbClear()
        lcdk.startPalmJaldelorCamera(585f)
        // Starting again loads the stored palm back into the emptied engine.
        assertTrue(waitFor { engine.dbCount() == 1 })
        PalmSensor.feedFrame(frame)
        assertEquals("user-7", next("onPalmIdentified"))

        assertTrue(lcdk.unregisterPalm("user-7"))
        // Unregistering also removes the stored record, so nothing would be loaded on the next
        // start.
        assertEquals(0, PalmService.count())
        PalmSensor.feedFrame(frame)
        // The same frame now reports a palm that is not identified.
        next("onPalmNotIdentified")
        lcdk.stopPalmJaldelorCamera()
    }
}
