/*
 * Drives MainActivity under Robolectric through the face screen: detection, enrolment,
 * recognition, reading a template and deletion, all against App.lcdk. Frames are pushed straight
 * into the camera view last opened as camera 1. feedUntil keeps pushing one frame while advancing
 * the main looper until the expected text appears, so each step waits for background processing to
 * reach the screen. The texts helper, also used by the face recognition test, gathers every
 * TextView's text depth first.
 */
package com.quanetia.android.lcdkdemo.ui.face

import android.Manifest
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.quanetia.android.lcdk.face.RectSurfaceView
import com.quanetia.android.lcdkdemo.App
import com.quanetia.android.lcdkdemo.MainActivity
import com.quanetia.android.lcdkdemo.R
import com.quanetia.edk.camera.lib.ZkCameraView
import com.quanetia.edk.mcu.lib.ZkMcuManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The texts of the view's TextViews, depth first. */
fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else listOfNotNull((v as? TextView)?.text?.toString())

@RunWith(RobolectricTestRunner::class)
class FaceFragmentTest {
    // 64x48 NV21 frames with grey chroma: a bright square on a dark background, and the background alone
    private val face = ByteArray(64 * 72) { i -> if (i >= 64 * 48) -128 else if (i % 64 in 20..43 && i / 64 in 12..35) -56 else 16 }
    // Both frames are 64*72 = 4608 bytes: 64*48 = 3072 luma bytes, then 1536 chroma bytes of -128,
    // which is 128 unsigned. In face the luma is -56 (200 unsigned) on columns 20..43 and rows
    // 12..35, a 24x24 square, and 16 elsewhere; empty is 16 throughout.
    private val empty = ByteArray(64 * 72) { i -> if (i >= 64 * 48) -128 else 16 }
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = stopKoin()

    private fun <T : View> view(id: Int) = activity.findViewById<T>(id)

    // Feeds the frame to the visible camera until the screen shows the text (in the view, if given), then lets a
    // Snackbar time out: one queued behind another is only weakly held and may be collected before it shows.
    private fun feedUntil(frame: ByteArray, text: String, id: Int = android.R.id.content) {
        feedUntil(frame) { texts(view(id)).any { it.startsWith(text) } }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4))
    }

    private fun feedUntil(frame: ByteArray, shown: () -> Boolean) {
        repeat(100) {
            // Each round feeds the frame, sleeps 50 ms of real time for the processing thread,
            // then runs the looper tasks due within 100 ms. After 100 rounds it fails, listing
            // every text on screen.
            ZkCameraView.lastOpened(1).feedFrame(frame, 64, 48)
            Thread.sleep(50)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            if (shown()) return
        }
        throw AssertionError("not shown: ${texts(view(android.R.id.content))}")
    }

    @Test
    fun facesAreDetectedEnrolledRecognisedAndDeleted() {
        // Granted before the activity is built, so the screen can open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Advances the looper until App.lcdk reports a connection, so clearFaces acts on the
        // connected store and the later count of 0 reflects only this test's enrolment.
        while (!App.lcdk.isConnected) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        App.lcdk.clearFaces()
        view<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_face, 0)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        val camera = view<FrameLayout>(R.id.tvCamera)
        // The container holds the opened camera view first and a RectSurfaceView above it.
        assertTrue(camera.getChildAt(0) === ZkCameraView.lastOpened(1) && camera.getChildAt(1) is RectSurfaceView)

        feedUntil(face, "true", R.id.tvFaceDetectedResult)
        assertEquals(1, ZkMcuManager.getInstance().led)
        view<View>(R.id.btEnroll).performClick()
        // Enrolling with an empty key field only asks for a key.
        feedUntil(face, activity.getString(R.string.provide_face_key))
        view<EditText>(R.id.etEnrollKey).setText("ana")
        view<View>(R.id.btEnroll).performClick()
        feedUntil(face, "Face has been enrolled with ana key")
        feedUntil(face, activity.getString(R.string.face_key_verified) + " ana")
        assertEquals(View.VISIBLE, view<View>(R.id.ivFaceVerified).visibility)
        assertTrue(view<TextView>(R.id.tvLivenessResult).text.toString().toFloat() > 60)
        view<EditText>(R.id.etEnrollKey).setText("bob")
        view<View>(R.id.btEnroll).performClick()
        // A face already enrolled is refused under another key, and the message names the key it
        // has.
        feedUntil(face, "Face is already enrolled as ana")

        feedUntil(empty, "false", R.id.tvFaceDetectedResult)
        // With no face, the label returns to identifying and the liveness and identify fields to
        // -.
        assertEquals(listOf(activity.getString(R.string.identifiying), "-", "-"),
            listOf(R.id.tvLabel, R.id.tvLivenessResult, R.id.tvIdentifyMessageResult).map { view<TextView>(it).text.toString() })
        assertEquals(View.GONE, view<View>(R.id.ivFaceVerified).visibility)
        camera.performClick()
        // After a click on the preview, the verified icon is expected back although the frames
        // hold no face.
        feedUntil(empty) { view<View>(R.id.ivFaceVerified).visibility == View.VISIBLE }

        view<EditText>(R.id.etGetTemplateKey).setText("ana")
        view<View>(R.id.btGetTemplatelKey).performClick()
        // Reading ana's template shows 256 after the message and empties the key field.
        feedUntil(empty, activity.getString(R.string.getting_face_template) + " 256")
        assertEquals("", view<EditText>(R.id.etGetTemplateKey).text.toString())
        view<View>(R.id.btGetTemplatelKey).performClick()
        // A second press with the emptied field asks for a key instead.
        feedUntil(empty, activity.getString(R.string.provide_face_key))
        view<EditText>(R.id.etDeleteKey).setText("ana")
        view<View>(R.id.btDeleteEnrollKey).performClick()
        feedUntil(empty, activity.getString(R.string.deleting_key) + " ana")
        assertEquals(0, App.lcdk.countFaces())
        view<EditText>(R.id.etGetTemplateKey).setText("ana")
        view<View>(R.id.btGetTemplatelKey).performClick()
        // Once ana is deleted, asking for its template reports that none exists.
        feedUntil(empty, activity.getString(R.string.face_template_does_not_exists))
    }
}
