/*
 * Checks that ParcelableSerializer turns an Intent into a string and back again with its action
 * and int extra intact. It runs under Robolectric so the Android Intent class behaves as on a
 * device.
 */
package com.quanetia.android.core.library.serialization

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParcelableSerializerTest {
    @Test
    fun aParcelableComesBackFromItsString() {
        val text = ParcelableSerializer.getStringFromInstance(Intent("open").putExtra("door", 2))
        val intent: Intent = ParcelableSerializer.getInstanceFromString(text)
        assertEquals("open", intent.action)
        // The default 0 differs from the stored 2, so an extra lost on the way fails this check.
        assertEquals(2, intent.getIntExtra("door", 0))
    }
}
