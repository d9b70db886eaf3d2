/*
 * Enrolls a fingerprint key through the biokey screen and then identifies with it. Top-level
 * helpers make two distinguishable 64x64 finger images and register the fingerprint reader with
 * the USB manager, so the drawer offers the biokey screen. The test opens the screen, drives
 * enrollment with three touches while checking the Snackbar after each step, and ends in identify
 * mode. touch feeds an image from another thread and then drains the main looper, so each check
 * sees what the screen posted.
 */
package com.quanetia.android.lcdkdemo.ui.biokey

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.quanetia.android.lcdkdemo.App
import com.quanetia.android.lcdkdemo.MainActivity
import com.quanetia.android.lcdkdemo.R
import com.quanetia.edk.finger.lib.ZkFingerprintManager
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A 64x64 grey ramp, left to right or top to bottom: two fingers the reader tells apart. */
fun finger(vertical: Boolean): Bitmap = Bitmap.createBitmap(
    IntArray(64 * 64) { val v = (if (vertical) it / 64 else it % 64) * 4; Color.rgb(v, v, v) }, 64, 64, Bitmap.Config.ARGB_8888)

/** Plugs the fingerprint reader (vendor 6997, product 288) into Robolectric's UsbManager. */
fun plugFingerprintReader() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager::class.java))
    .addOrUpdateUsbDevice(UsbDevice.Builder("/dev/bus/usb/001/003", 6997, 288, 0, 0, 0, null, null, "1.0", arrayOf(),
        null, false, false, false, false, false).build(object : IUsbSerialReader.Stub() { override fun getSerial(p: String?) = "" }), true)

@RunWith(RobolectricTestRunner::class)
class BiokeyFragmentTest {
    // Horizontal ramp: pixel index 3 is in column 3, which gives grey 12. This is the finger that
    // is enrolled and identified.
    private val a = finger(false)
    // Vertical ramp: pixel index 3 is in row 0, which gives grey 0. This is a different finger,
    // used to check rejection.
    private val b = finger(true)
    private lateinit var root: View

    @After
    fun tearDown() = stopKoin()

    // The reader reports a touch from its own thread.
    private fun touch(bmp: Bitmap) {
        // join waits for the feed to return before the looper is drained, so idle handles whatever
        // the feed posted.
        thread { ZkFingerprintManager.getInstance().feedFinger(bmp) }.join()
        shadowOf(getMainLooper()).idle()
    }

    // Reads the Snackbar, then lets it time out: one queued behind another is only weakly held and may be collected
    // before it shows.
    private fun snackbar(): String {
        // One second lets the message show; the next four seconds let it time out before the
        // following step.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Looked up from the root view, since the Snackbar lies outside the fragment's views. A
        // missing Snackbar becomes the text "null" through toString.
        val text = root.rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text.toString()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4))
        return text
    }
    // Null when the preview holds no drawable.
    private fun preview(id: Int) = (root.findViewById<ImageView>(id).drawable as BitmapDrawable?)?.bitmap
    private fun text(id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun aKeyEnrolledWithThreeTouchesOfOneFingerThenIdentifies() {
        plugFingerprintReader()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Same connection wait as AppTest.idleUntil, but run before the screen is opened.
        val deadline = System.currentTimeMillis() + 30_000
        while (!App.lcdk.isConnected && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val navView = activity.findViewById<NavigationView>(R.id.nav_view)
        navView.menu.performIdentifierAction(R.id.nav_biokey, 0)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        root = activity.findViewById(R.id.nav_host_fragment)
        // Delete starts disabled.
        assertFalse(root.findViewById<View>(R.id.btDeleteKey).isEnabled)

        // With the key field empty, the enroll button only shows the provide_fingerprint message.
        root.findViewById<View>(R.id.cardviewEnroll).performClick()
        root.findViewById<View>(R.id.btEnrollKey).performClick()
        assertEquals(activity.getString(R.string.provide_fingerprint), snackbar())
        // Once key 7 is entered, the same button starts enrollment.
        root.findViewById<TextView>(R.id.etEnrollKey).text = "7"
        root.findViewById<View>(R.id.btEnrollKey).performClick()
        assertEquals(activity.getString(R.string.enrolling_started), snackbar())
        touch(a)
        assertEquals(activity.getString(R.string.enrolling_first_finger), snackbar())
        // An enrollment stopped after one touch starts again from the first.
        root.findViewById<View>(R.id.cardviewEnroll).performClick()
        root.findViewById<View>(R.id.btEnrollKey).performClick()
        assertEquals(activity.getString(R.string.enrolling_started), snackbar())
        touch(a)
        assertEquals(activity.getString(R.string.enrolling_first_finger), snackbar())
        // The first accepted touch fills the first preview.
        assertSame(a, preview(R.id.ivEnroll1))
        // A different finger as the second touch is refused with use_same_finger and does not
        // count. The next two touches of a complete the three.
        touch(b)
        assertEquals(activity.getString(R.string.use_same_finger), snackbar())
        touch(a)
        assertEquals(activity.getString(R.string.enrolling_second_finger), snackbar())
        assertSame(a, preview(R.id.ivEnroll2))
        touch(a)
        assertEquals(activity.getString(R.string.new_finger_enrolled), snackbar())
        // A finished enrollment clears the first preview and the key field.
        assertNull(preview(R.id.ivEnroll1))
        assertEquals("", text(R.id.etEnrollKey))

        // In identify mode, the enrolled finger shows its key 7 and the other finger shows the
        // unknown_finger text.
        root.findViewById<View>(R.id.cardviewIdentify).performClick()
        touch(a)
        assertEquals("7", text(R.id.tvIdentifyReaded))
        touch(b)
        assertEquals(activity.getString(R.string.unknown_finger), text(R.id.tvIdentifyReaded))
    }
}
