/*
 * Drives the G4 Pro face camera manager with synthetic frames of width × height × 3/2 bytes, fed
 * into the opened visible camera view. Recognised pins, enrolment features and snapshots are
 * collected in blocking queues. One test enrols a face and then recognises it. The other asks for
 * a snapshot on a luminance-only frame, gets it on the next full frame, and checks that stop ends
 * the manager's worker threads. Koin is started per test with logging and the face use cases, and
 * stopped afterwards.
 */
package com.quanetia.android.lcdk.devices.g4pro.face

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Rect
import android.widget.FrameLayout
import com.quanetia.android.lcdk.data.IFaceEnrollListener
import com.quanetia.android.lcdk.data.IFaceListener
import com.quanetia.android.lcdk.face.FaceError
import com.quanetia.android.lcdk.face.FaceMask
import com.quanetia.android.lcdk.log.ALog
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.edk.camera.lib.ZkCameraView
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaceCameraManagerG4ProTest {
    /**
     * Blocking queues let the camera threads hand results to the test thread, which waits on them
     * with poll.
     */
    private val pins = LinkedBlockingQueue<String>()
    private val features = LinkedBlockingQueue<ByteArray>()
    private val snapshots = LinkedBlockingQueue<Bitmap>()
    private val listener = object : IFaceListener, IFaceEnrollListener {
        override fun onFaceDetected(rect: Rect?, blur: Float?, roll: Float?, pitch: Float?, yaw: Float?, mask: FaceMask?,
                                    pin: String?, identifyScore: Float?, livenessScore: Float?, faceError: FaceError): Boolean {
            // Only detections that carry a pin are queued.
            pin?.let { pins.add(it) }
            return true
        }
        override fun onFaceReadyForEnroll(rect: Rect?, blur: Float?, roll: Float?, pitch: Float?, yaw: Float?, mask: FaceMask?,
                                          bitmap: Bitmap, feature: ByteArray, faceError: FaceError) { features.add(feature) }
        override fun onFaceAlreadyEnrolled(pin: String, identifyScore: Float, livenessScore: Float) {}
        override fun onFaceBitmaVerified(bitmap: Bitmap) {}
        override fun onFaceIsNotLongerDetected() {}
        override fun onSnapshot(bitmap: Bitmap) { snapshots.add(bitmap) }
        override fun onLigthAccuracyChanged(level: Int) {}
    }

    @After
    fun tearDown() = stopKoin()

    // Feeds the frame to the visible camera until the queue gets a result.
    private fun <T> feedUntil(frame: ByteArray, queue: LinkedBlockingQueue<T>): T {
        // Up to 100 frames, each followed by at most 50 ms of waiting, so roughly 5 seconds before
        // failing.
        repeat(100) {
            ZkCameraView.lastOpened(1).feedFrame(frame, 64, 48)
            // repeat is inline, so this return leaves feedUntil itself with the first result.
            queue.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        throw AssertionError("no result")
    }

    // Starts Koin with the face use cases and a manager that reports faces to the listener.
    private fun startManager(activity: Activity): FaceCameraManagerG4Pro {
        startKoin { modules(module { single<ILog> { ALog() }; single { RecognizeFace(get()) }; single { EnrollFace(activity) } }) }
        return FaceCameraManagerG4Pro(activity).apply { setFaceListener(listener) }
    }

    @Test
    fun enrolsAFaceThenRecognisesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = startManager(activity)
        manager.setEnrollListener(listener)
        val frame = FrameLayout(activity)
        // Calling the manager opens the cameras into frame at 64 by 48, the size every fed frame
        // uses. It must return a view and leave three children in the frame.
        assertNotNull(manager(activity, frame, 80f, 270, 90, false, false, 64, 48))
        assertEquals(3, frame.childCount)
        // A bright square on a dark background, grey chroma.
        val face = ByteArray(64 * 48 * 3 / 2) { i -> if (i >= 64 * 48) -128 else if (i % 64 in 20..43 && i / 64 in 12..35) -56 else 16 }

        // Clearing stored faces first means the pin found later can only come from the feature
        // added below.
        ClearFaces()()
        manager.enableEnroll(true)
        // Enrolment stays on only until the first feature comes back.
        val feature = feedUntil(face, features)
        manager.enableEnroll(false)
        // The feature is stored under pin ana, so feeding the same frame again must be recognised
        // as ana.
        AddFace(ALog())("ana", feature)

        assertEquals("ana", feedUntil(face, pins))
        manager.stop()
    }

    @Test
    fun aSnapshotAskedForOnAFrameThatDoesNotConvertComesWithTheNextAndStopEndsTheThreads() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = startManager(activity)
        manager(activity, FrameLayout(activity), 80f, 270, 90, false, false, 64, 48)
        // The snapshot is asked for before any frame arrives, so the next frames fed must serve
        // it.
        manager.snapshot()
        // luminance alone, no chroma: no bitmap can be made of it
        ZkCameraView.lastOpened(1).feedFrame(ByteArray(64 * 48), 64, 48)
        // The full-size all-zero frame converts, and the snapshot taken from it has the frame's
        // 64-pixel width.
        assertEquals(64, feedUntil(ByteArray(64 * 48 * 3 / 2), snapshots).width)
        Thread.sleep(200) // both threads now wait for a frame, and none follows the stop
        manager.stop()
        // Reads the two thread fields by reflection. Each thread must end within two seconds of
        // stop.
        for (name in listOf("lightThread", "faceDetectThread"))
            assertFalse(name, ReflectionHelpers.getField<Thread>(manager, name).apply { join(2000) }.isAlive)
    }
}
