/*
 * Checks that IsDeviceUsbPresent finds devices through the system UsbManager. No QR reader is
 * reported until a device with the expected vendor and product ids is added to the shadow
 * UsbManager. That same device must not count as a fingerprint reader.
 */
package com.quanetia.android.lcdk.usecases.usb

import android.app.Application
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.quanetia.android.lcdk.log.ALog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IsDeviceUsbPresentTest {
    @Test
    fun aPluggedQrReaderIsFoundByItsVendorAndProductIds() {
        val context = RuntimeEnvironment.getApplication()
        val present = IsDeviceUsbPresent(context, ALog())
        assertFalse(present.invokeIsQrConnected())
        // The device has vendor id 7851 and product id 16. The serial reader passed to build
        // answers an empty serial.
        val reader = UsbDevice.Builder("/dev/bus/usb/001/002", 7851, 16, 0, 0, 0, null, null, "1.0", arrayOf(), null,
            false, false, false, false, false).build(object : IUsbSerialReader.Stub() { override fun getSerial(p: String?) = "" })
        // Attaches the device with permission granted.
        shadowOf(context.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(reader, true)
        assertTrue(present.invokeIsQrConnected())
        // The QR reader's ids do not satisfy the fingerprint check.
        assertFalse(present.invokeIsFpConnected())
    }
}
