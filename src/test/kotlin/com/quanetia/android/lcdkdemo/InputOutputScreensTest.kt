/*
 * Drives the Sensors, Actuators and Wiegand screens of a freshly started MainActivity. Each test
 * opens a screen through the drawer, pushes input through the feed methods of the card,
 * fingerprint, QR and MCU managers, and reads the result back from views, Snackbars and the MCU's
 * recorded state. Unlike the AppTest subclasses, it builds the activity lazily, so a test can set
 * MCU outputs before the screen exists. All waits go through until, which fails the test after 10
 * seconds, and settle runs between Snackbar checks so that each message shows on its own.
 */
package com.quanetia.android.lcdkdemo

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.SoundPool
import android.os.Looper.getMainLooper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.ToggleButton
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.navigation.NavigationView
import com.quanetia.android.App.lcdkdemo.ui.sensors.SensorsViewModel
import com.quanetia.edk.card.lib.ZkCardManager
import com.quanetia.edk.finger.lib.ZkFingerprintManager
import com.quanetia.edk.mcu.lib.ZkMcuManager
import com.quanetia.edk.qrcode.ZkQrCodeManager
import com.quanetia.jaldelor.palm.attachUsbDevice
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers

/** The Sensors, Actuators and Wiegand screens from the app's start, fed and read back through the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class InputOutputScreensTest {
    /**
     * Built on first access, inside open, so anything a test does before open happens before the
     * activity exists.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    /**
     * Singleton that the tests feed inputs into and read outputs from.
     */
    private val mcu = ZkMcuManager.getInstance()
    /**
     * Set by open, and v and text look views up under it, so every test must call open before
     * reading views.
     */
    private lateinit var root: View

    @After
    fun tearDown() {
        settle()
        stopKoin()
    }

    // Lets the Snackbar on screen time out: Material keeps a Snackbar queued behind another one only weakly.
    private fun settle() = shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))

    /**
     * Unlike AppTest.idleUntil, this checks before idling and fails with the given label once 10
     * seconds of wall time pass. Each round advances the looper 100 ms and sleeps 50 ms of real
     * time so that library threads can deliver.
     */
    private fun until(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue(what, System.currentTimeMillis() < deadline)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * Waits for the connection before the lazy activity is touched on the next line. Calling open
     * again on the same screen rebuilds it and refreshes root.
     */
    private fun open(screen: Int) {
        until("connected") { App.lcdk.isConnected }
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(screen, 0)
        // One second of looper time lets the navigation transaction and the new fragment's view
        // creation finish before root is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        root = activity.findViewById(R.id.nav_host_fragment)
    }

    private fun <T : View> v(id: Int): T = root.findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    /**
     * Idles the looper after the click so that everything the click posted has run before the
     * caller asserts.
     */
    private fun click(id: Int) = v<View>(id).performClick().also { shadowOf(getMainLooper()).idle() }
    /**
     * Depth-first search of the whole window for a TextView showing exactly the given text. It is
     * used for Snackbar messages, which sit outside root.
     */
    private fun shown(text: String, view: View = activity.window.decorView): Boolean =
        view is TextView && view.text.toString() == text ||
            view is ViewGroup && (0 until view.childCount).any { shown(text, view.getChildAt(it)) }

    @Test
    fun sensorsShowCardsFingersQrCodesAndInputLevels() {
        open(R.id.nav_sensors)
        // With no USB devices attached, the fingerprint and QR panels are hidden.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.cardviewFingerPrint, R.id.cardviewQRBar).map { v<View>(it).visibility })
        // After the two USB devices are attached, the screen is opened again so that it shows both
        // panels.
        listOf(6997 to 288, 7851 to 6672).forEach { (vendor, product) -> attachUsbDevice("/dev/bus/usb/001/$product", vendor, product) }
        open(R.id.nav_sensors)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.cardviewFingerPrint, R.id.cardviewQRBar).map { v<View>(it).visibility })
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        // The beep player is private to the view model, so reflection reaches its SoundPool
        // through the soundSource field. The shadow records which sounds were played.
        val sound = ReflectionHelpers.getField<Any>(ViewModelProvider(fragment)[SensorsViewModel::class.java], "soundSource")
        val beeper = shadowOf(ReflectionHelpers.getField<SoundPool>(sound, "soundPool"))

        ZkCardManager.getInstance().feedCard("0012345678")
        // A fed card number appears in both the waiting field and the read field.
        until("card number") { text(R.id.tvRfidReaded) == "0012345678" && text(R.id.tvRfidWaiting) == "0012345678" }
        assertTrue(beeper.wasResourcePlayed(R.raw.beep))
        // After two seconds the screen resets: the waiting prompt returns and the read field is
        // cleared.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(activity.getString(R.string.rfid_waiting), ""), listOf(text(R.id.tvRfidWaiting), text(R.id.tvRfidReaded)))

        val finger = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
        ZkFingerprintManager.getInstance().feedFinger(finger)
        // Identity check: the view must show the very Bitmap that was fed in.
        until("finger image") { (v<ImageView>(R.id.ivFingerPrintReaded).drawable as? BitmapDrawable)?.bitmap === finger }
        // The QR code is fed again on each poll until the received text appears.
        until("QR text") { ZkQrCodeManager.getInstance().feedQrCode("QR", "hello"); text(R.id.tvQRBarReceived) == "hello" }

        // Sets the five input levels to 1, 0, 1, 0, 1, matching i % 2 == 0 in the loop below.
        listOf(mcu::feedButton1 to 1, mcu::feedButton2 to 0, mcu::feedSensor1 to 1, mcu::feedAuxInput to 0, mcu::feedAlarmKey to 1)
            .forEach { (feed, level) -> feed(level) }
        listOf(Triple(R.id.btButton1, R.id.ivButton1, R.string.button1_status), Triple(R.id.btButton2, R.id.ivButton2, R.string.button2_status),
            Triple(R.id.btSensor1, R.id.ivSensor1, R.string.sensor1_status), Triple(R.id.btAux, R.id.ivAux, R.string.aux_status),
            Triple(R.id.btAlarmKey, R.id.ivAlarm, R.string.alarm_status)).forEachIndexed { i, (button, icon, label) ->
            settle()
            // A status button shows its label followed by the level as a boolean. For i = 0, the
            // level 1 fed above gives the label plus " true" and the on icon.
            click(button)
            until("message $i") { shown(activity.getString(label) + " ${i % 2 == 0}") }
            // createdFromResId tells which drawable resource the icon was set from.
            assertEquals(if (i % 2 == 0) R.drawable.ic_sensor_on else R.drawable.ic_sensor_off, shadowOf(v<ImageView>(icon).drawable).createdFromResId)
        }

        // Digits followed by Enter go through the activity's key dispatch to the keyboard-wedge
        // reader, which reports 42 as a card number.
        listOf(KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_ENTER).forEach {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        }
        until("wedge card") { text(R.id.tvRfidReaded) == "42" }
    }

    @Test
    fun actuatorsSwitchTheMcuLightsAndPulseRelayAndAlarm() {
        // Both lights are switched on before the screen exists; opening the screen must turn them
        // off.
        mcu.setLED(1)
        mcu.setInfraredLED(1)
        open(R.id.nav_actuators)
        assertEquals(listOf(0, 0), listOf(mcu.led, mcu.infraredLed))
        // Each button toggles its light: LED and infrared both go to 1, then a second infrared
        // press brings infrared back to 0 while the LED stays on.
        click(R.id.btLed)
        click(R.id.btInfrared)
        assertEquals(listOf(1, 1), listOf(mcu.led, mcu.infraredLed))
        click(R.id.btInfrared)
        assertEquals(listOf(1, 0), listOf(mcu.led, mcu.infraredLed))
        // Relay 1 drives lock1 and relay 3 drives alarm. Each press pulses the output to 1 and
        // disables the toggle while the pulse lasts. Afterwards the output returns to 0 and the
        // toggle is re-enabled and unchecked.
        listOf(R.id.tbRelay1 to { mcu.lock1 }, R.id.tbRelay3 to { mcu.alarm }).forEach { (id, output) ->
            click(id)
            assertEquals(1, output())
            assertFalse(v<ToggleButton>(id).isEnabled)
            until("pulse over") { output() == 0 && v<ToggleButton>(id).isEnabled }
            assertFalse(v<ToggleButton>(id).isChecked)
        }
    }

    @Test
    fun wiegandConfiguresTheMcuSendsAndCountsFramesRead() {
        open(R.id.nav_wiegand)
        // Defaults are 26 digits, a pulse width of 100 and a pulse interval of 1000, each shown
        // after its label.
        assertEquals(listOf("${activity.getString(R.string.number_digits)} 26", "${activity.getString(R.string.pulse_width)} 100",
            "${activity.getString(R.string.pulse_interval)} 1000"), listOf(text(R.id.tvNumberDigits), text(R.id.tvPulseWidth), text(R.id.tvPulseInterval)))
        // Setting progress fires the seek bar listener, which rewrites the label with no click
        // needed.
        v<SeekBar>(R.id.sbNumberDigits).progress = 34
        assertEquals("${activity.getString(R.string.number_digits)} 34", text(R.id.tvNumberDigits))
        click(R.id.btConfigWiegand)
        // The configure button writes the three values in the order digits, width, interval.
        assertArrayEquals(intArrayOf(34, 100, 1000), mcu.wiegandOutProperty)
        until("success") { shown(activity.getString(R.string.written_sucess)) }

        click(R.id.etBaudRateRs232)
        // The baud field opens a dialog with a spinner; picking its first entry and confirming
        // puts 115200 into the field.
        ShadowAlertDialog.getLatestAlertDialog().apply { findViewById<Spinner>(R.id.baud).setSelection(0) }
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals("115200", text(R.id.etBaudRateRs232))
        v<EditText>(R.id.etDataBitsRs232).setText("7")
        click(R.id.btConfigRs232)
        click(R.id.btConfigRs485)
        // RS232 gets the picked baud and the typed 7 data bits, while RS485, left untouched, keeps
        // 9600, 8, 1, 0.
        assertEquals(listOf(listOf(115200, 7, 1, 0), listOf(9600, 8, 1, 0)), listOf(mcu.rs232Properties.toList(), mcu.rs485Properties.toList()))

        v<EditText>(R.id.etInput).setText("W1234")
        // The same input text goes out through all three write buttons, and the MCU records the
        // bytes last sent on each line.
        listOf(R.id.btWriteWiegand, R.id.btWriteRS232, R.id.btWriteRS485).forEach { click(it) }
        listOf(mcu.lastWiegandData, mcu.lastRs232Data, mcu.lastRs485Data).forEach { assertEquals("W1234", String(it)) }

        // Each settle clears the previous Snackbar so that the bytes-read message for the next
        // frame can show. The count is the frame's byte length, so the five-character Wiegand
        // string gives 5.
        settle()
        mcu.feedWiegand("12345")
        until("Wiegand frame") { shown(activity.getString(R.string.bytes_read) + " 5") }
        settle()
        mcu.feedRs232(ByteArray(3))
        until("RS232 frame") { shown(activity.getString(R.string.bytes_read) + " 3") }
        settle()
        mcu.feedRs485(ByteArray(2))
        until("RS485 frame") { shown(activity.getString(R.string.bytes_read) + " 2") }
    }
}
