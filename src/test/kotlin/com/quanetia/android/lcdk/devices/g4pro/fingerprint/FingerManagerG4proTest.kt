/*
 * Feeds three touches of one finger and one touch of another through the fingerprint manager and
 * records the template and image that the listener receives for each. A fifth touch, fed after the
 * listener is set to null, must not be recorded. The recorded templates are then used to enroll,
 * identify, verify, register, fetch and remove entries by key.
 */
package com.quanetia.android.lcdk.devices.g4pro.fingerprint

import android.graphics.Bitmap
import android.util.Base64
import com.quanetia.android.lcdk.data.IFingerprintListener
import com.quanetia.android.lcdkdemo.App
import com.quanetia.android.lcdkdemo.ui.biokey.finger
import com.quanetia.android.lcdkdemo.ui.biokey.plugFingerprintReader
import com.quanetia.edk.finger.lib.ZkFingerprintManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FingerManagerG4proTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFingerEnrolledFromThreeTouchesIsIdentifiedByItsKey() {
        plugFingerprintReader()
        val lcdk = App.lcdk
        val (a, b) = finger(false) to finger(true)
        val pressed = mutableListOf<Pair<ByteArray, Bitmap?>>()
        lcdk.setFingerprintListener(object : IFingerprintListener {
            override fun onFingerprintPressed(template: ByteArray) = true
            override fun onFingerprintPressed(template: ByteArray, bmp: Bitmap?) { pressed.add(template to bmp) }
        })
        listOf(a, a, a, b).forEach { ZkFingerprintManager.getInstance().feedFinger(it) }
        lcdk.setFingerprintListener(null)
        ZkFingerprintManager.getInstance().feedFinger(a)
        // Four entries, not five, because the last touch came after the listener was removed.
        assertEquals(4, pressed.size)
        assertSame(b, pressed[3].second)
        val (ta, tb) = pressed[0].first to pressed[3].first

        assertTrue(lcdk.isFingerprintReaderInit && lcdk.clearFingerPrint())
        assertEquals("1.0.0.0", lcdk.getFingerprintVersion())
        assertNotNull(lcdk.enrollFingerPrint("7", pressed.take(3).map { it.first }))
        // Identification at score 70 finds "7" for a touch of the enrolled finger and gives "" for
        // the other finger.
        assertEquals("7", lcdk.identifyFingerPrint(ta, 70))
        assertEquals("", lcdk.identifyFingerPrint(tb, 70))
        // Verification compares two templates directly. Two touches of the same finger match, and
        // templates from different fingers do not.
        assertTrue(lcdk.verifyFingerPrint(ta, pressed[1].first, 70) && !lcdk.verifyFingerPrint(ta, tb, 70))
        // Key "8" goes in as a Base64 string and comes back as the raw template bytes.
        assertTrue(lcdk.registerFingerPrint("8", Base64.encodeToString(tb, Base64.NO_WRAP)))
        assertArrayEquals(tb, lcdk.getFingerPrintTemplate("8"))
        assertEquals(2, lcdk.countFingerPrints())
        assertTrue(lcdk.unregisterFingerPrint("7"))
        assertEquals("", lcdk.identifyFingerPrint(ta, 70))
        // Re-registering "7" and then clearing removes every entry, so unregistering "8"
        // afterwards returns false.
        assertTrue(lcdk.registerFingerPrint("7", ta) && lcdk.clearFingerPrint())
        assertFalse(lcdk.unregisterFingerPrint("8"))
    }
}
