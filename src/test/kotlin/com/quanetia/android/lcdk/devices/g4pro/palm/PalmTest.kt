/*
 * Exercises the palm reader through the library: the licence and the service connection, opening
 * the camera, enrollment from a synthetic NV21 checkerboard, registration under keys,
 * identification, and shutdown of the camera threads. A dynamic proxy serves as any listener
 * interface and logs each callback's name and first argument into `events`. feedUntil pushes
 * frames until a named event arrives. setUp drops LcdkManager's cached instance before reading
 * App, so every test works on a freshly built ILcdk. tearDown revokes the test licence before Koin
 * stops.
 */
package com.quanetia.android.lcdk.devices.g4pro.palm

import android.app.Activity
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper.getMainLooper
import android.util.Base64
import android.widget.FrameLayout
import com.quanetia.android.lcdk.ILcdk
import com.quanetia.android.lcdk.LcdkManager
import com.quanetia.android.lcdk.data.IFacePalmListener
import com.quanetia.android.lcdk.data.IPalmServiceListener
import com.quanetia.android.lcdk.data.MacInterface
import com.quanetia.android.lcdkdemo.App
import com.quanetia.edk.camera.lib.ZkCameraView
import com.quanetia.edk.palm.lib.ZkPalmManager
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

// Each test's App builds its own ILcdk (LcdkManager keeps the first): the one an earlier test left may have lost its
// coroutine scope to a palm connection that outlived that test's Koin.
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PalmTest {
    /**
     * Assigned in setUp, after the cached instance has been reset, rather than at construction.
     */
    private lateinit var lcdk: ILcdk
    private val events = LinkedBlockingQueue<Pair<String, Any?>>()
    /**
     * Records every method of the interface. Methods that return Boolean answer true, and all
     * others get null.
     */
    private val recorder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IFacePalmListener::class.java)) { _, m, a ->
        events.add(m.name to a?.firstOrNull()); if (m.returnType == Boolean::class.java) true else null
    } as IFacePalmListener
    // a 720x96 NV21 frame: a 320x64 checkerboard palm of 60/220 grey levels on black, grey chroma
    private val palm = ByteArray(720 * 144) { i -> val x = i % 720; val y = i / 720
        // Worked example: at x=200, y=16 the index is 200/40 + 16/16 = 6, which is even, so the
        // byte is 60. At x=240 it is 7, which is odd, so the byte is 220. The squares are 40 px
        // wide and 16 px tall. Rows 96..143 hold the chroma at -128.
        if (y >= 96) -128 else if (x in 200..519 && y in 16..79) (60 + (x / 40 + y / 16) % 2 * 160).toByte() else 0 }

    /**
     * Each round feeds one frame, then reads events until 50 ms pass with none. Events with other
     * names are dropped for good. It gives up after 100 frames.
     */
    private fun feedUntil(frame: ByteArray, name: String): Any? {
        repeat(100) {
            ZkCameraView.lastOpened(1).feedFrame(frame, 720, 96)
            generateSequence { events.poll(50, MILLISECONDS) }.firstOrNull { it.first == name }?.let { return it.second }
        }
        throw AssertionError("no $name")
    }

    // The next word heard within 5 s, running the main looper meanwhile: the palm service posts its callbacks to it.
    private fun LinkedBlockingQueue<String>.next(): String? {
        // Idling runs any callbacks posted to the main looper on this thread, so they are
        // delivered while the test waits.
        repeat(100) { shadowOf(getMainLooper()).idle(); poll(50, MILLISECONDS)?.let { return it } }
        return null
    }

    // The listener that the palm service calls, read off the service.
    private fun serviceListener() = ReflectionHelpers.getField<PalmServiceListener>(ZkPalmManager.getInstance(), "listener")

    // The palm service connects, then (behind a test's licence) tells the project's listener the licence is active.
    private fun licensed() {
        // Lets the posted service-connection callback run before the licence is switched on.
        shadowOf(getMainLooper()).idle()
        ZkPalmManager.getInstance().setLicensedForTest(true)
        // Waits for every child job of lcdkJob, taken as a snapshot list, so the licence state has
        // reached the library before the test goes on.
        runBlocking { serviceListener().lcdkJob.children.toList().joinAll() }
    }

    @Before
    fun setUp() {
        // Clears `_instance` on the object held in the static field getLcdkInstance, so the next
        // read of App.lcdk builds a new manager.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(LcdkManager::class.java, "getLcdkInstance"), "_instance", null)
        // With lazy application loading, this call is what creates the application.
        RuntimeEnvironment.getApplication()
        lcdk = App.lcdk
    }

    @After
    fun tearDown() {
        ZkPalmManager.getInstance().setLicensedForTest(false)
        stopKoin()
    }

    @Test
    fun palmsRegisteredUnderKeysAreListedAndAnEnrolledPalmIsIdentified() {
        licensed()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FrameLayout(activity)
        lcdk.setPalmListener(recorder)
        assertNotNull(lcdk.openPalmCamera(activity, view, 720, 96, 50, 40, true))
        // Opening the camera adds three child views to the given layout.
        assertEquals(3, view.childCount)

        lcdk.enablePalmEnroll(true)
        // Enrollment is switched on only long enough to get one template. It is then switched off
        // so the following frames go to identification.
        val template = feedUntil(palm, "onPalmReadyForEnroll") as ByteArray
        lcdk.enablePalmEnroll(false)
        assertTrue(lcdk.registerPalm("ana", template))
        // "bob" is registered from an 8844-byte pattern through the Base64 overload. "cy" is
        // registered from five 99120-byte pre-templates. The list must keep the order of
        // registration.
        assertTrue(lcdk.registerPalm("bob", Base64.encodeToString(ByteArray(8844) { (it * 7919 % 251).toByte() }, Base64.NO_WRAP)))
        assertTrue(lcdk.registerPreTemplatesString("cy", List(5) { Base64.encodeToString(ByteArray(99120) { it.toByte() }, Base64.NO_WRAP) }))
        assertEquals(listOf("ana", "bob", "cy"), lcdk.getPalmList().map { it.pin })
        // The frame that produced ana's template is identified as "ana", even with two other
        // entries stored.
        assertEquals("ana", feedUntil(palm, "onPalmIdentified"))

        assertTrue(lcdk.unregisterPalm("bob"))
        assertEquals(2, lcdk.countPalms())
        lcdk.clearPalms()
        // After clearPalms, both the count and the list are empty.
        assertEquals(listOf(0, 0), listOf(lcdk.countPalms(), lcdk.getPalmList().size))
        lcdk.stopPalmCamera()
        assertNull(ZkCameraView.lastOpened(1))
        // the threads end though no frame follows (the light camera gave none at all)
        val manager = GlobalContext.get().get<PalmCameraManager>()
        for (name in listOf("lightThread", "palmDetectThread"))
            // Each thread gets up to 2 s to end. The thread name is the failure message.
            assertFalse(name, ReflectionHelpers.getField<Thread>(manager, name).apply { join(2000) }.isAlive)
    }

    @Test
    fun theLicenceFileIsHandedToThePalmServiceWhichRefusesIt() {
        val heard = LinkedBlockingQueue<String>()
        lcdk.palmServiceListener = object : IPalmServiceListener {
            override fun onServicePalmConnected() { heard.add("connected") }
            override fun onServicePalmDisconnected() { heard.add("disconnected") }
        }
        // The licence file name is the eth0 MAC with colons replaced by underscores, plus
        // "_palm6000.dat", placed in external storage. It holds three bytes.
        File(Environment.getExternalStorageDirectory(), lcdk.getMac(MacInterface.ETH0).replace(":", "_") + "_palm6000.dat")
            .writeBytes(byteArrayOf(1, 2, 3))
        assertEquals("connected", heard.next())
        assertTrue(lcdk.isStandardPalmReaderInit)
        // Registers a package under the service's name with version "2.3.4", so palmServiceVersion
        // can read it from the package manager.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = lcdk.getPalmServicePackageName(); versionName = "2.3.4" })
        assertEquals(listOf("1.0.0.0", "2.3.4"), listOf(lcdk.palmAlgorithmVersion, lcdk.palmServiceVersion))
        // Simulates a disconnect by calling the service's listener directly. Being disconnected
        // must clear isStandardPalmReaderInit.
        serviceListener().onServiceDisconnected()
        assertEquals("disconnected", heard.next())
        assertFalse(lcdk.isStandardPalmReaderInit)

        ShadowLog.clear()
        lcdk.applyPalmLicense()
        // Checks the log every 20 ms for up to 250 rounds (about 5 s). Each round re-reads the
        // whole log, looking for the line that reports the licence as not active.
        assertNotNull(generateSequence { Thread.sleep(20); ShadowLog.getLogs() }.take(250).flatten()
            .firstOrNull { it.msg.endsWith("onLicenseActivatedState false") })

        // without the licence nothing is registered and a fed palm is not even detected
        assertFalse(lcdk.registerPalm("ana", ByteArray(8844) { it.toByte() }))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        lcdk.setPalmListener(recorder)
        lcdk.openPalmCamera(activity, FrameLayout(activity), 720, 96, 50, 40, true)
        // Twenty frames, 50 ms apart, give the detector time to act. The check below requires that
        // no callback starting with "onPalm" was recorded.
        repeat(20) { ZkCameraView.lastOpened(1).feedFrame(palm, 720, 96); Thread.sleep(50) }
        lcdk.stopPalmCamera()
        assertEquals(emptyList<String>(), events.map { it.first }.filter { it.startsWith("onPalm") })
    }

    @Test
    fun theFaceAndPalmCameraReportsBothAndHandsOverAPicture() {
        licensed()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        lcdk.setFacePalmListener(recorder)
        // Uses the same score and quality values as the palm-only tests, with face dual liveness
        // off.
        assertNotNull(lcdk.openFacePalmCamera(activity, FrameLayout(activity), 720, 96, identfyFaceScore = 80f,
            enableFaceDualLiveness = false, imagePalmQualityScore = 50, templatePalmQualityScore = 40))
        // The same frame must produce both a face detection and a palm detection.
        feedUntil(palm, "onFaceDetected")
        feedUntil(palm, "onPalmDetected")
        val pictures = LinkedBlockingQueue<Bitmap>()
        runBlocking { lcdk.takeFacePalmCapture { pictures.add(it) } }
        // Keeps feeding frames, up to 100 of them 50 ms apart, until the capture callback delivers
        // a bitmap.
        repeat(100) { if (pictures.isEmpty()) { ZkCameraView.lastOpened(1).feedFrame(palm, 720, 96); Thread.sleep(50) } }
        // The picture has the frame's width of 720.
        assertEquals(720, pictures.poll()?.width)
        lcdk.stopFacePalmCamera()
        assertNull(ZkCameraView.lastOpened(1))
    }
}
