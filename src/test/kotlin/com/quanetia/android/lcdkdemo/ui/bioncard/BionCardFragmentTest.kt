/*
 * Drives MainActivity under Robolectric to the bion card screen and checks writing a card and then
 * matching fingers against it. CoreServiceStandIn, registered in setUp as the content provider for
 * CoreProvider.AUTHORITY, takes the device's part: the test puts a card on it and feeds
 * fingerprint templates. The app's answers are read back from toasts, the ProgressBarDialog and
 * App.lcdk, and they reach the screen only when the main looper is advanced.
 */
package com.quanetia.android.lcdkdemo.ui.bioncard

import android.os.Looper.getMainLooper
import android.widget.Button
import android.widget.EditText
import com.google.android.material.navigation.NavigationView
import com.quanetia.android.core.service.CoreServiceStandIn
import com.quanetia.android.lcdk.LcdkManager
import com.quanetia.android.lcdk.devices.zpadplus.library.CoreProvider
import com.quanetia.android.lcdkdemo.App
import com.quanetia.android.lcdkdemo.MainActivity
import com.quanetia.android.lcdkdemo.R
import com.quanetia.android.lcdkdemo.utils.ProgressBarDialog
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

// Runs on a ZPAD_PLUS as LcdkManagerZpadPlusTest does, in the same sandbox.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.quanetia.android.lcdk.devices.zpadplus"])
@LazyApplication(LazyLoad.ON)
class BionCardFragmentTest {
    private lateinit var core: CoreServiceStandIn

    @Before
    fun setUp() {
        ShadowBuild.setHardware("sun50iw1p1")
        ShadowBuild.setId("MOB30J")
        ShadowBuild.setProduct("MultiBio")
        // Clears _instance on the object held in LcdkManager's static getLcdkInstance field, so a
        // manager left by an earlier test in the same sandbox is not carried into this one.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(LcdkManager::class.java, "getLcdkInstance"), "_instance", null)
        core = Robolectric.setupContentProvider(CoreServiceStandIn::class.java, CoreProvider.AUTHORITY)
    }

    /**
     * Stops Koin's global context so the next test's application can start it again; Koin refuses
     * a second start while one is running.
     */
    @After
    fun tearDown() = stopKoin()

    private fun waitForToast(text: String) {
        val deadline = System.currentTimeMillis() + 10_000
        // Gives up after 10 s of real time. Each pass runs the main-looper tasks due within 100 ms
        // of Robolectric's clock, then sleeps 50 ms so background threads can post more. On
        // timeout the assert below shows the last toast.
        while (ShadowToast.getTextOfLatestToast() != text && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCardWrittenWithAFingerIsCheckedAgainstTheNextFinger() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_bioncard, 0)
        shadowOf(getMainLooper()).idle()
        val applicationId = activity.findViewById<EditText>(R.id.etApplicationId)
        assertEquals(listOf("000000", "0000000000000000"),
            listOf(applicationId.text.toString(), activity.findViewById<EditText>(R.id.etAuthKey).text.toString()))
        applicationId.setText("A1B2C3")
        // Editing the field reaches App.lcdk at once, with no button press.
        assertEquals("A1B2C3", App.lcdk.getDesfireApplicationId())

        core.feedCard("04A1B2")
        val write = activity.findViewById<Button>(R.id.btWriteCard)
        write.performClick()
        shadowOf(getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ProgressBarDialog && dialog.isShowing)
        // This finger completes the write, which reports success with the card UID and dismisses
        // the dialog.
        core.feedFingerprint(byteArrayOf(1, 2), 2, 1)
        waitForToast("Desfire biometric has written? true 04A1B2")
        assertFalse(dialog.isShowing)
        // The same template bytes as the written finger, read next, match the card.
        core.feedFingerprint(byteArrayOf(1, 2), 2, 1)
        waitForToast("Do the fingerprints match? true - 04A1B2")

        write.performClick()
        shadowOf(getMainLooper()).idle()
        // Once this second write's dialog is cancelled, the next finger gives a match result
        // rather than a write result, and its differing bytes do not match.
        dialog.cancel()
        shadowOf(getMainLooper()).idle()
        core.feedFingerprint(byteArrayOf(1, 3), 2, 1)
        waitForToast("Do the fingerprints match? false - 04A1B2")
        assertFalse(dialog.isShowing)

        // Leaving the screen cancels the pending read; coming back reads the next finger again.
        controller.pause().resume()
        core.feedFingerprint(byteArrayOf(1, 2), 2, 1)
        waitForToast("Do the fingerprints match? true - 04A1B2")
    }
}
