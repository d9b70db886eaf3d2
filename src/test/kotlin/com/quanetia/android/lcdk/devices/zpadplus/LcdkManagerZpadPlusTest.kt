/*
 * Tests the ZPAD_PLUS manager against CoreServiceStandIn, a content provider installed at
 * CoreProvider.AUTHORITY. The tests read its recorded relays, outputs and sent data, and its feed
 * methods inject button presses, Wiegand reads, fingerprints and cards. setUp sets the Build
 * values, drops LcdkManager's cached instance and installs the provider before App.lcdk is first
 * read, then waits for the connection. The top-level waitFor is also used by PalmJaldelorTest.
 */
package com.quanetia.android.lcdk.devices.zpadplus

import android.graphics.Bitmap
import android.os.Looper.getMainLooper
import com.google.android.material.navigation.NavigationView
import com.quanetia.android.core.interfaces.mifare.data.CardTypes
import com.quanetia.android.core.interfaces.mifare.data.DesfAuthKeyType
import com.quanetia.android.core.interfaces.mifare.data.DesfAuthMode
import com.quanetia.android.core.interfaces.mifare.data.DesfCryptoEnv
import com.quanetia.android.core.interfaces.mifare.data.EHFCardTypes.HFTAG_MIFARE
import com.quanetia.android.core.interfaces.mifare.data.ELFCardTypes.LFTAG_EM4102
import com.quanetia.android.core.interfaces.mifare.data.EMifareClassicKeyType.KEY_A
import com.quanetia.android.core.service.CoreServiceStandIn
import com.quanetia.android.lcdk.data.IFingerprintListener
import com.quanetia.android.lcdk.data.IWiegandListener
import com.quanetia.android.lcdk.LcdkManager
import com.quanetia.android.lcdk.devices.zpadplus.library.CoreProvider
import com.quanetia.android.lcdkdemo.App
import com.quanetia.android.lcdkdemo.MainActivity
import com.quanetia.android.lcdkdemo.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
import org.robolectric.util.ReflectionHelpers

/** Runs the main looper until done, for at most 10 s; whether it is done. */
fun waitFor(done: () -> Boolean): Boolean {
    // Each round moves the main looper's clock 100 ms forward and then sleeps 50 ms. This lets
    // both posted callbacks and background threads make progress.
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
    // Checks once more after the loop, so the result reflects the final state even when the
    // deadline ended the wait.
    return done()
}

// instrumentedPackages only gives these tests a sandbox of their own; each test's App builds its own ILcdk (LcdkManager keeps the first one) once the Build values name a ZPAD_PLUS.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.quanetia.android.lcdk.devices.zpadplus"])
@LazyApplication(LazyLoad.ON)
class LcdkManagerZpadPlusTest {
    private lateinit var core: CoreServiceStandIn

    @Before
    fun setUp() {
        ShadowBuild.setHardware("sun50iw1p1")
        ShadowBuild.setId("MOB30J")
        ShadowBuild.setProduct("MultiBio")
        // Must run before App.lcdk is first read, or the previous test's manager would be reused.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(LcdkManager::class.java, "getLcdkInstance"), "_instance", null)
        core = Robolectric.setupContentProvider(CoreServiceStandIn::class.java, CoreProvider.AUTHORITY)
        // Reading App.lcdk here builds the manager, which must connect to the provider installed
        // just above.
        waitFor { App.lcdk.isConnected }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAppStartsWithTheZpadPlusManagerAndShowsWhatItSupports() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // Idles the looper so that menu visibility changes made after setup are applied before the
        // menu is read.
        shadowOf(getMainLooper()).idle()
        assertTrue(App.lcdk is LcdkManagerZpadPlus && App.lcdk.isConnected && App.lcdk.isCardInit)
        // Only menu items left visible count, in menu order.
        assertEquals(listOf(R.id.nav_home, R.id.nav_sensors, R.id.nav_actuators, R.id.nav_biokey, R.id.nav_shell,
            R.id.nav_wiegand, R.id.nav_misc, R.id.nav_bioncard, R.id.nav_contact),
            (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId })
    }

    @Test
    fun relaysInputsAndWiegandGoThroughTheCoreService() {
        val lcdk = App.lcdk
        lcdk.lock1(true)
        assertEquals(true, core.relays[1])
        assertTrue(lcdk.infraredLight(true) && core.outputs["infrared"] == true)
        core.feedButton(1, true)
        // Button 1 reads as pressed and button 2 stays unpressed.
        assertTrue(lcdk.getButton1Status() && !lcdk.getButton2Status())
        val heard = mutableListOf<ByteArray>()
        lcdk.setWiegandListener(object : IWiegandListener {
            override fun onWiegandRead(data: ByteArray) { heard += data }
        })
        core.feedWiegand(byteArrayOf(1, 2, 3))
        waitFor { heard.isNotEmpty() }
        // Exactly one read was delivered, and it carried the fed bytes unchanged.
        assertArrayEquals(byteArrayOf(1, 2, 3), heard.single())
        // a listener set in its place hears all that follows, the first none of it
        val later = mutableListOf<ByteArray>()
        lcdk.setWiegandListener(object : IWiegandListener {
            override fun onWiegandRead(data: ByteArray) { later += data }
        })
        Thread.sleep(200) // a read the first loop had under way ends
        repeat(4) { core.feedWiegand(byteArrayOf(5)) }
        waitFor { heard.size + later.size == 5 }
        // Of the five reads, the first listener kept only the read from before it was replaced,
        // and the new listener got the four that followed.
        assertEquals(listOf(1, 4), listOf(heard.size, later.size))
        assertTrue(lcdk.sentWiegandData(byteArrayOf(4)))
        assertArrayEquals(byteArrayOf(4), core.sent["wiegand"])
    }

    @Test
    fun aPressedFingerIsEnrolledIdentifiedAndDeleted() {
        val lcdk = App.lcdk
        val pressed = mutableListOf<Pair<ByteArray, Bitmap?>>()
        lcdk.setFingerprintListener(object : IFingerprintListener {
            override fun onFingerprintPressed(template: ByteArray) = true
            override fun onFingerprintPressed(template: ByteArray, bmp: Bitmap?) { pressed += template to bmp }
        })
        // Each fed image is 3x2, six bytes. The two images differ, so they yield different
        // templates.
        core.feedFingerprint(byteArrayOf(0, -1, 0, 0, 0, -1), 3, 2)
        core.feedFingerprint(byteArrayOf(-1, -1, 0, 0, 0, -1), 3, 2)
        waitFor { pressed.size == 2 }
        val (template, image) = pressed[0]
        assertEquals(3, image!!.width)
        // Three copies of one template enroll to that same template.
        assertArrayEquals(template, lcdk.enrollFingerPrint("7", listOf(template, template, template)))
        // The first touch identifies as "7" and the second gives "", meaning no match.
        assertEquals(listOf("7", ""), pressed.map { lcdk.identifyFingerPrint(it.first, 70) })
        assertTrue(lcdk.unregisterFingerPrint("7"))
        // After unregistering, the enrolled touch is no longer identified.
        assertEquals("", lcdk.identifyFingerPrint(template, 70))
    }

    @Test
    fun cardsKeepWhatWasWrittenToThem() {
        val lcdk = App.lcdk
        assertTrue(lcdk.setTagTypes(listOf(LFTAG_EM4102), listOf(HFTAG_MIFARE)))
        assertEquals(CardTypes(listOf(LFTAG_EM4102), listOf(HFTAG_MIFARE)), lcdk.getTagTypes())
        core.feedCard("04A1B2")
        assertEquals("04A1B2", lcdk.readTag())
        lcdk.mifareClassicWriteData("FFFFFFFFFFFF", KEY_A, 1, 2, byteArrayOf(0x12, 0x34))
        lcdk.mifareClassicWriteValueData("FFFFFFFFFFFF", KEY_A, 1, 3, 10)
        // Value block 3 is set to 10 and then incremented by 5, which is why 15 is read back
        // below.
        lcdk.mifareClassicIncrementValueData("FFFFFFFFFFFF", KEY_A, 1, 3, 5)
        lcdk.desfireFormatAndWrite(DesfCryptoEnv.ENV0, DesfAuthKeyType.KEYTYPE_AES, DesfAuthMode.EV1, "A1", "00", 1, 64, "tpl".toByteArray())
        core.feedCard("0499")
        // Another card does not carry the data written to 04A1B2 and reads as "0000".
        assertEquals("0000", lcdk.mifareClassicReadData("FFFFFFFFFFFF", KEY_A, 1, 2, 0, 2))
        core.feedCard("04A1B2")
        // Back on 04A1B2, the bytes 0x12 and 0x34 read back as hex "1234".
        assertEquals("1234", lcdk.mifareClassicReadData("FFFFFFFFFFFF", KEY_A, 1, 2, 0, 2))
        assertEquals(15, lcdk.mifareClassicReadValueData("FFFFFFFFFFFF", KEY_A, 1, 3))
        assertEquals("tpl", lcdk.desfireReadData(DesfCryptoEnv.ENV0, DesfAuthKeyType.KEYTYPE_AES, DesfAuthMode.EV1, "A1", "00", 1, 0, 64).data)
    }
}
