/*
 * Exercises the core SDK's client side under Robolectric, against a content provider registered at
 * the core provider authority. The calls covered are database and settings calls, ticket printing,
 * USB and QR/bar broadcasts, and binding a camera. Each test registers a receiver or listener,
 * triggers the work, then idles the main looper so queued broadcasts are delivered before the
 * asserts. Koin starts in setUp and stops after every test, so each test gets a fresh container.
 */
package com.quanetia.android.core.sdk.service

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.usb.UsbDevice
import android.os.Looper.getMainLooper
import android.util.Size
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import com.quanetia.android.core.interfaces.DatabaseInterface.SQLCommand
import com.quanetia.android.core.interfaces.DatabaseProvider
import com.quanetia.android.core.interfaces.DatabaseReceiver
import com.quanetia.android.core.interfaces.QRBarListener
import com.quanetia.android.core.interfaces.QRBarReceiver
import com.quanetia.android.core.interfaces.SettingsListener
import com.quanetia.android.core.interfaces.SettingsProvider
import com.quanetia.android.core.interfaces.SettingsReceiver
import com.quanetia.android.core.interfaces.USBDeviceListener
import com.quanetia.android.core.interfaces.USBDeviceReceiver
import com.quanetia.android.core.sdk.provider.coreProvider
import com.quanetia.android.core.sdk.sources.IHardwareSource
import com.quanetia.android.core.service.CoreServiceStandIn
import com.quanetia.android.lcdk.devices.zpadplus.library.CoreProvider
import com.quanetia.android.lcdk.di.ProviderSingle
import com.quanetia.android.lcdk.devices.zpadplus.waitFor
import com.quanetia.android.lcdkdemo.R
import com.quanetia.jaldelor.palm.usbDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreServicesTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var core: CoreServiceStandIn

    @Before
    fun setUp() {
        // The provider is registered under CoreProvider.AUTHORITY before Koin starts. The returned
        // instance is kept so tests can read what reached it, such as tickets, and push events
        // into it, such as USB devices.
        core = Robolectric.setupContentProvider(CoreServiceStandIn::class.java, CoreProvider.AUTHORITY)
        startKoin {
            androidContext(context)
            modules(module { single(definition = ProviderSingle); single { IHardwareSource() } })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun rowsGoToTheCoreDatabaseAndTheirTableIsReportedChanged() {
        val changed = mutableListOf<String?>()
        // tableFilters limits the notices to the users table.
        DatabaseReceiver(object : TableChangedListener {
            override val tableFilters = setOf<String?>("users")
            override fun onTableChanged(tableName: String?) { changed += tableName }
        }).register(context)
        val db = DatabaseProvider(coreProvider(context))
        // Opens database main at version 1, creating the users table from the script listed for
        // version 1.
        db.open("main", 1, mapOf(1 to mapOf("users" to "CREATE TABLE users(id INTEGER PRIMARY KEY, name TEXT)")))
        // In a fresh table with an INTEGER PRIMARY KEY, the first row gets rowid 1, and
        // executeInsert returns that id.
        assertEquals(1L, db.executeInsert("main", SQLCommand("INSERT INTO users(name) VALUES (?)", listOf("Ann"))))
        // use closes the cursor even when an assertion inside it fails.
        db.executeQuery("main", SQLCommand("SELECT name FROM users WHERE id = ?", listOf(1))).use {
            assertTrue(it.moveToFirst())
            assertEquals("Ann", it.getString(0))
        }
        // Table-changed broadcasts arrive only when the main looper runs, so it is idled first. A
        // single users entry is expected, so the open and the query must not add one.
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf<String?>("users"), changed)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPrintedTicketReachesTheCoreServiceAsAPictureOfItsSize() {
        // NATIVE graphics mode gives real pixel data, so the bytes the core receives can be
        // decoded back into a bitmap.
        assertTrue(PrinterService.printTicket(Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888)))
        // single() also requires that exactly one ticket arrived. Only the decoded size, 120 by
        // 80, is compared.
        val picture = core.tickets.single().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(120 to 80, picture.width to picture.height)
    }

    @Test
    fun aSettingIsSetReadAndRemovedAndEachChangeIsHeard() {
        val heard = mutableListOf<List<String?>>()
        SettingsReceiver(object : SettingsListener {
            override fun onSettingsChanged(key: String, newValue: String?, oldValue: String?) { heard += listOf(key, newValue, oldValue) }
        }).register(context)
        val settings = SettingsProvider(coreProvider(context))
        // Reading with default 0 must give the stored 5, and after remove it must give the default
        // 0.
        settings.set("door-delay", 5)
        assertEquals(5, settings["door-delay", 0])
        settings.remove("door-delay")
        assertEquals(0, settings["door-delay", 0])
        shadowOf(getMainLooper()).idle()
        // Values arrive as strings, in order. The set reports new 5 over no old value, and the
        // remove reports no new value over old 5.
        assertEquals(listOf(listOf("door-delay", "5", null), listOf("door-delay", null, "5")), heard)
    }

    @Test
    fun onlyTheListenersUsbDeviceIsReportedAttachedAndDetached() {
        val heard = mutableListOf<String>()
        USBDeviceReceiver(object : USBDeviceListener {
            // The listener asks only for this vendor and product pair.
            override val vendorId = 0x1234
            override val productId = 0x0001
            override fun onUSBDeviceAttached(usbDevice: UsbDevice) { heard += "attached ${usbDevice.deviceName}" }
            override fun onUSBDeviceDetached(usbDevice: UsbDevice) { heard += "detached ${usbDevice.deviceName}" }
        }).register(context)
        // Three events go in: the matching device attached, a device with product 0x0002 attached,
        // then the matching device detached. Only the first and third should reach the listener.
        core.feedUsbDevice(usbDevice("/dev/bus/usb/001/002", 0x1234, 0x0001), true)
        core.feedUsbDevice(usbDevice("/dev/bus/usb/001/003", 0x1234, 0x0002), true)
        core.feedUsbDevice(usbDevice("/dev/bus/usb/001/002", 0x1234, 0x0001), false)
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("attached /dev/bus/usb/001/002", "detached /dev/bus/usb/001/002"), heard)
    }

    @Test
    fun aReplacedListenerHearsNoMoreAfterTheServiceUnregisters() {
        val heard = mutableListOf<String>()
        // The second setListener and register must replace the first receiver, since only text
        // from the second listener is expected.
        QrBarService.setListener(object : QRBarListener { override fun onReadQRBar(text: String) { heard += "first $text" } })
        QrBarService.register()
        QrBarService.setListener(object : QRBarListener { override fun onReadQRBar(text: String) { heard += "second $text" } })
        QrBarService.register()
        context.sendBroadcast(Intent(QRBarReceiver.ACTION_ON_QRBAR_RECEIVED).putExtra(QRBarReceiver.HID, "A1"))
        shadowOf(getMainLooper()).idle()
        // After unregister, the A2 broadcast must reach no listener, so heard keeps only the entry
        // from A1.
        QrBarService.unregister()
        context.sendBroadcast(Intent(QRBarReceiver.ACTION_ON_QRBAR_RECEIVED).putExtra(QRBarReceiver.HID, "A2"))
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("second A1"), heard)
    }

    // Robolectric opens the camera and configures its capture session, but its session's capture() calls back nothing and
    // no image reaches ImageCapture's reader, so takePicture is not tried here.
    @Test
    fun theCameraServiceBindsTheBackCameraThenUnbindsIt() {
        // Adds camera 0 as a back-facing LIMITED camera with 640 by 480 outputs in three formats,
        // so the camera library finds a back camera with stream sizes to pick from.
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0",
            ShadowCameraCharacteristics.newCameraCharacteristics().also {
                Shadow.extract<ShadowCameraCharacteristics>(it).apply {
                    set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK)
                    set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
                    set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
                    // 0x21 is the internal format of JPEG (BLOB)
                    set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                        .addOutputSize(0x21, Size(640, 480)).addOutputSize(ImageFormat.YUV_420_888, Size(640, 480))
                        .addOutputSize(ImageFormat.PRIVATE, Size(640, 480)).build())
                }
            })
        // The theme is set before setup creates the activity, since AppCompatActivity requires an
        // AppCompat theme when it is created.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        CameraService.startCamera(activity)
        val provider = ProcessCameraProvider.getInstance(activity)
        assertTrue(waitFor { provider.isDone })
        // single() also asserts that the provider sees exactly the one camera added above.
        val camera = provider.get().availableCameraInfos.single()
        assertTrue(waitFor { camera.cameraState.value?.type == CameraState.Type.OPEN })
        // Stopping must take the camera from OPEN to CLOSED.
        CameraService.stopCamera(activity)
        assertTrue(waitFor { camera.cameraState.value?.type == CameraState.Type.CLOSED })
    }
}
