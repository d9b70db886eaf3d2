/*
 * Drives MainActivity to the face recognition screen with dual liveness on, so it opens camera 2
 * as well as camera 1, and checks identification of a face registered directly through App.lcdk.
 * feedUntil pushes the same frame to both cameras each round and waits for a text on screen.
 * Moving the bright square changes what is seen: face(4) is the registered face, face(36) another
 * one, and face(64) no face at all.
 */
package com.quanetia.android.lcdkdemo.ui.face2

import android.Manifest
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.quanetia.android.lcdk.face.RectSurfaceView
import com.quanetia.android.lcdkdemo.App
import com.quanetia.android.lcdkdemo.MainActivity
import com.quanetia.android.lcdkdemo.R
import com.quanetia.android.lcdkdemo.ui.face.texts
import com.quanetia.edk.camera.lib.ZkCameraView
import com.quanetia.liveface562.util.ZkBitmapUtils
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FaceRecognitionFragmentTest {
    // 64x48 NV21 frames with grey chroma: a bright square on a dark background where x says (none at 64)
    private fun face(x: Int) = ByteArray(64 * 72) { i -> if (i >= 64 * 48) -128 else if (i % 64 in x..x + 23 && i / 64 in 12..35) -56 else 16 }
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = stopKoin()

    private fun <T : View> view(id: Int) = activity.findViewById<T>(id)

    // Feeds the frame to the visible camera until the screen shows the text.
    private fun feedUntil(frame: ByteArray, text: String) {
        repeat(100) {
            ZkCameraView.lastOpened(2).feedFrame(frame, 64, 48)
            ZkCameraView.lastOpened(1).feedFrame(frame, 64, 48)
            Thread.sleep(50)
            // Like the face screen test: 50 ms of real time for processing, then 100 ms of looper
            // time, at most 100 rounds.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            if (texts(view(android.R.id.content)).any { it.startsWith(text) }) return
        }
        throw AssertionError("no $text in ${texts(view(android.R.id.content))}")
    }

    @Test
    fun facesAreDetectedAndIdentified() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        while (!App.lcdk.isConnected) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        App.lcdk.clearFaces()
        // dual liveness on, as the Config screen sets it: the screen then opens the IR camera too and detection needs its frames
        val config = App.lcdk.faceConfig!!.apply { enableDualLiveness = true }
        App.lcdk.setFaceConfig(config)
        // The template comes from face(4) itself, made into a bitmap, so the screen is later shown
        // the very image it was built from.
        App.lcdk.registerFace("ana", App.lcdk.getFaceTemplateFromBitmap(ZkBitmapUtils.nv21ToBitmap(face(4), 64, 48), false)!!)
        view<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_face_recognition, 0)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        val camera = view<FrameLayout>(R.id.camera_preview_container)
        assertTrue(camera.getChildAt(0) === ZkCameraView.lastOpened(1) && camera.getChildAt(1) is RectSurfaceView)

        // face(36) is the registered square moved 32 columns right: a face is found, but its score
        // against ana is too low.
        feedUntil(face(36), "Bad identifyScore")
        assertEquals("true", view<TextView>(R.id.tvFaceDetectedResult).text)
        // The square's columns would be 64..87, past the last column 63, so every luma byte is 16
        // and detection turns false.
        feedUntil(face(64), "false")
        feedUntil(face(4), activity.getString(R.string.face_key_verified) + " ana")
        assertTrue(view<TextView>(R.id.tvLivenessResult).text.toString().toFloat() > 60)
        // On a match the identify message stays - and the verified icon shows.
        assertEquals(listOf("-", View.VISIBLE), listOf(view<TextView>(R.id.tvIdentifyMessageResult).text, view<View>(R.id.ivFaceVerified).visibility))

        feedUntil(face(64), "false")
        // Losing the face resets liveness and identify to - and hides the icon.
        assertEquals(listOf("-", "-", View.GONE), listOf(view<TextView>(R.id.tvLivenessResult).text,
            view<TextView>(R.id.tvIdentifyMessageResult).text, view<View>(R.id.ivFaceVerified).visibility))
        camera.performClick()
        // "false" is already shown, so each call feeds one empty frame and returns; this gives the
        // icon up to 100 frames to reappear after the click.
        repeat(100) { if (view<View>(R.id.ivFaceVerified).visibility != View.VISIBLE) feedUntil(face(64), "false") }
        assertEquals(View.VISIBLE, view<View>(R.id.ivFaceVerified).visibility)
        // the camera stops with the screen and opens again when it comes back
        controller.pause().stop()
        // lastOpened(1) is null once the activity has stopped, so the camera closed with the
        // screen.
        assertNull(ZkCameraView.lastOpened(1))
        controller.start().resume()
        feedUntil(face(36), "Bad identifyScore")
        // config is the object changed in place at setup, so this turns dual liveness off again in
        // App.lcdk.
        App.lcdk.setFaceConfig(config.apply { enableDualLiveness = false })
    }
}
