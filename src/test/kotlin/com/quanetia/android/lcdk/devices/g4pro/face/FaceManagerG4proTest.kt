/*
 * Drives face enrollment and recognition under Robolectric using synthetic NV21 frames. Templates
 * are built from bitmaps made from those frames and registered under keys. The same frames are
 * then pushed through the camera view that openFaceCamera opened. Each listener callback becomes
 * one string in `seen`, and `feed` returns the first string that arrives after it clears the
 * queue. Between feeds, the face config is changed to show that the threshold and liveness
 * settings reach the recognizer. The config is restored before the faces are cleared and the
 * camera is stopped.
 */
package com.quanetia.android.lcdk.devices.g4pro.face

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Base64
import android.widget.FrameLayout
import com.quanetia.android.lcdk.data.IFaceListener
import com.quanetia.android.lcdk.face.FaceError
import com.quanetia.android.lcdk.face.FaceMask
import com.quanetia.android.lcdkdemo.App
import com.quanetia.edk.camera.lib.ZkCameraView
import com.quanetia.liveface562.util.ZkBitmapUtils
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FaceManagerG4proTest {
    private val lcdk = App.lcdk
    // what each frame gave: the identified key, "-" for a face nobody matched, "" for no face
    private val seen = LinkedBlockingQueue<String>()
    /**
     * Every face callback becomes a single string, so each frame's outcome can be compared with
     * plain equality. The callbacks this test does not inspect do nothing.
     */
    private val listener = object : IFaceListener {
        override fun onFaceDetected(rect: Rect?, blur: Float?, roll: Float?, pitch: Float?, yaw: Float?, mask: FaceMask?,
                                    pin: String?, identifyScore: Float?, livenessScore: Float?, faceError: FaceError): Boolean {
            seen.add(pin ?: "-")
            return false
        }
        override fun onFaceIsNotLongerDetected() { seen.add("") }
        override fun onFaceBitmaVerified(bitmap: Bitmap) {}
        override fun onSnapshot(bitmap: Bitmap) {}
        override fun onLigthAccuracyChanged(level: Int) {}
    }

    // 64x48 NV21 frames with grey chroma: a bright square on a dark background where x says (none at 64)
    private fun face(x: Int) = ByteArray(64 * 72) { i -> if (i >= 64 * 48) -128 else if (i % 64 in x..x + 23 && i / 64 in 12..35) -56 else 16 }

    /**
     * Offers the same frame up to 100 times and waits up to 50 ms for a callback after each one,
     * giving up after about 5 s. Clearing `seen` first keeps a result left over from an earlier
     * feed from being returned. Clearing is done only once, not on every retry.
     */
    private fun feed(frame: ByteArray): String {
        seen.clear()
        repeat(100) {
            // Index 1 is the view that openFaceCamera opened. The 64x48 size must match the frame
            // that face() builds.
            ZkCameraView.lastOpened(1).feedFrame(frame, 64, 48)
            seen.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        throw AssertionError("no result")
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFaceRegisteredFromItsTemplateIsIdentifiedUntilUnregistered() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        lcdk.clearFaces()
        val template = lcdk.getFaceTemplateFromBitmap(ZkBitmapUtils.nv21ToBitmap(face(4), 64, 48), false)!!
        // "ana" is registered through the Base64 string overload and "bob" through the raw-bytes
        // overload, so both paths are covered. The array check below shows that the Base64 round
        // trip returns the exact template bytes.
        assertTrue(lcdk.registerFace("ana", Base64.encodeToString(template, Base64.NO_WRAP)))
        assertTrue(lcdk.registerFace("bob", lcdk.getFaceTemplateFromBitmap(ZkBitmapUtils.nv21ToBitmap(face(36), 64, 48), false)!!))
        assertEquals(2, lcdk.countFaces())
        assertArrayEquals(template, lcdk.getRegisteredFaceTemplate("ana"))

        lcdk.setFaceListener(listener)
        lcdk.openFaceCamera(activity, FrameLayout(activity), 80f, false, false, 64, 48)
        assertEquals("ana", feed(face(4)))
        // face(64) would put the square in columns 64..87, which `i % 64` never reaches. The frame
        // is therefore all dark and reports no face (""). face(4) lights columns 4..27 and
        // face(36) lights columns 36..59, both on rows 12..35.
        assertEquals("", feed(face(64)))
        assertEquals("bob", feed(face(36)))
        assertTrue(lcdk.unregisterFace("ana"))
        // After unregistering, the count drops from 2 to 1 and looking up the removed key gives
        // null.
        assertEquals(listOf(1, null), listOf(lcdk.countFaces(), lcdk.getRegisteredFaceTemplate("ana")))

        // The face SDK's settings change what it detects and whom it identifies.
        val config = lcdk.faceConfig!!
        // Raising faceMinThreshold to 190 makes the frame that identified "bob" report no face at
        // all.
        config.faceMinThreshold = 190
        assertTrue(lcdk.setFaceConfig(config))
        assertEquals("", feed(face(36)))
        config.faceMinThreshold = 100
        // With dual liveness on and a liveness threshold of 100.5, the face is still detected, but
        // it comes back without a pin ("-").
        config.enableDualLiveness = true
        config.livenessThreshold = 100.5f
        assertTrue(lcdk.setFaceConfig(config))
        assertEquals(listOf(true, 100.5f), lcdk.faceConfig!!.let { listOf(it.enableDualLiveness, it.livenessThreshold) })
        assertEquals("-", feed(face(36)))
        // The settings are put back before the faces are cleared.
        config.enableDualLiveness = false
        config.livenessThreshold = 65f
        lcdk.setFaceConfig(config)

        assertTrue(lcdk.clearFaces())
        assertEquals(listOf(0, "1.0.0.0"), listOf(lcdk.countFaces(), lcdk.faceSdkVersion))
        lcdk.stopFaceCamera()
        // Once the camera stops, no opened view is left for index 1.
        assertNull(ZkCameraView.lastOpened(1))
    }
}
