package com.quanetia.android.lcdk.devices.zpadplus.palm

import android.app.Application
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.jaldelor.android.biometric.device.palmsensor.PalmSensor
import com.quanetia.android.core.sdk.service.PalmService
import com.quanetia.android.core.service.CoreServiceStandIn
import com.quanetia.android.lcdk.data.IPalmJaldelorListener
import com.quanetia.android.lcdk.devices.zpadplus.library.CoreProvider
import com.quanetia.android.lcdk.di.lcdkModule
import com.quanetia.jaldelor.palm.UsbDevicePermissionManager
import com.quanetia.jaldelor.palm.engine.bio.InitCallback
import com.quanetia.jaldelor.palm.engine.bio.Palm12Engine
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PalmJaldelorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = LinkedBlockingQueue<Pair<String, Any?>>()

    private fun next(name: String) = generateSequence { events.poll(5, SECONDS) }.first { it.first == name }.second

    // The licence stays refused; the test goes on behind it through the init callback of the n-th engine start.
    private fun passInit(n: Int) {
        val receiver = generateSequence { Thread.sleep(20); shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filterIsInstance<UsbDevicePermissionManager.USBPermissionReceiver>() }.take(250).first { it.size >= n }[n - 1]
        ReflectionHelpers.getField<InitCallback>(ReflectionHelpers.getField<Any>(receiver, "usbStateCallback"), "\$callback").onSuccess()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPalmEnrolledUnderAKeyIsStoredLoadedAtStartIdentifiedAndUnregistered() {
        Robolectric.setupContentProvider(CoreServiceStandIn::class.java, CoreProvider.AUTHORITY)
        startKoin { androidContext(app); modules(lcdkModule) }
        shadowOf(app.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(Shadow.newInstanceOf(UsbDevice::class.java).apply {
            ReflectionHelpers.setField(this, "mName", "/dev/bus/usb/001/002")
            ReflectionHelpers.setField(this, "mVendorId", 0x34C9)
            ReflectionHelpers.setField(this, "mProductId", 0x2101)
        }, true)
        val engine = GlobalContext.get().get<Palm12Engine>().apply { dbClear() }
        val palm = GlobalContext.get().get<PalmJaldelor>()
        palm.setPalmJaldelorListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPalmJaldelorListener::class.java)) { _, m, a ->
            events.add(m.name to a?.firstOrNull())
        } as IPalmJaldelorListener)
        palm.startPalmJaldelorCamera(585f)
        passInit(1)

        // a palm in the sensor's field: a 240x240 checkerboard of 60/220 grey levels on black
        val frame = ByteArray(640 * 480) { i -> val x = i % 640; val y = i / 640
            if (x in 200..439 && y in 120..359) (60 + (x / 20 + y / 20) % 2 * 160).toByte() else 0 }
        palm.enablePalmJaldelorEnroll(true)
        repeat(5) { PalmSensor.feedFrame(frame); next("onEnrollingProgress") }
        assertTrue(palm.registerPalmJaldelor("user-7", next("onPalmReadyForEnroll") as ByteArray))
        palm.enablePalmJaldelorEnroll(false)

        // a restart with an empty algorithm loads the stored palm again
        palm.stopPalmJaldelorCamera()
        engine.dbClear()
        palm.startPalmJaldelorCamera(585f)
        passInit(2)
        PalmSensor.feedFrame(frame)
        assertEquals("user-7", next("onPalmIdentified"))

        assertTrue(palm.unregisterPalmJaldelor("user-7"))
        assertEquals(0, PalmService.count())
        PalmSensor.feedFrame(frame)
        next("onPalmNotIdentified")
        palm.stopPalmJaldelorCamera()
    }
}
