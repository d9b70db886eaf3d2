/*
 * Drives one USB palm sensor. It finds the attached device whose product-id high byte equals
 * PV_SERIALS, builds a PalmSensor from that device's vendor and product ids, opens it and starts
 * capture. Each successful capture goes to the ISensorImageCallback given to openSensor, along
 * with the sensor's current image size. The palmSensor field and the isSensorOpened flag are
 * shared by opening, closing, the capture listener and the info getters. openSensor must succeed
 * before images, parameters or sensor details are available, and closeSensor stops, closes and
 * destroys the sensor and then clears the flag.
 */
package com.quanetia.jaldelor.palm.engine.sensor

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log
import com.jaldelor.android.biometric.core.device.TransportType
import com.jaldelor.android.biometric.device.palmsensor.PalmCaptureListener
import com.jaldelor.android.biometric.device.palmsensor.PalmFactory
import com.jaldelor.android.biometric.device.palmsensor.PalmSensor
import com.jaldelor.android.biometric.device.palmsensor.exception.PalmException
import com.quanetia.jaldelor.palm.log.ILog
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class PVSensorEngine (private val context:Context, private val log: ILog) {
    private val logClass: Class<PVSensorEngine> = javaClass
    private var listenerCallback :ISensorImageCallback? = null
    /**
     * Set only after openDevice reports success. It is cleared by closeSensor or by a failed reset
     * in onException, and openSensor reads it to skip reopening.
     */
    private val isSensorOpened: AtomicBoolean = AtomicBoolean(false)
    /**
     * Null until a device is matched, and null again after closeSensor. The getters that read it
     * fall back to a default while it is null.
     */
    private var palmSensor: PalmSensor? = null
    val sdkVersion: String
        get() = ""
    val engineSDKVersion: String
        get() = "1.0.7"
    val hardwareVersion: String
        get()  = palmSensor?.firmwareVersion ?: "Device Not Connect"

    val isOpen: Boolean
        get() = isSensorOpened.get()

    /**
     * Returns the first device in the USB list whose product id has serialsPV as its high byte, or
     * null on an empty list or no match. For example, product id 0x2105 shifted right by 8 gives
     * 0x21, which equals PV_SERIALS.
     */
    protected fun findMatchDevice(context: Context, serialsPV: Int): UsbDevice? {
        val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val deviceList: HashMap<String, UsbDevice> = manager.deviceList

        if (!deviceList.isEmpty()) {
            for (device in deviceList.values) {
                // the high byte of the product id identifies the device series
                if (device.productId shr 8 == serialsPV) {
                    return device
                }
            }
            return null
        }
        return null
    }

    /**
     * The callback is stored before the already-open check, so a call on an open sensor still
     * replaces the receiver of later images and returns true at once. Otherwise the result of
     * openDevice decides both the flag and the return value.
     */
    fun openSensor(callback: ISensorImageCallback) : Boolean {
        listenerCallback = callback
        if (isSensorOpened.get()) {
            log.info(logClass, "openSensor: sensor already opened")
            return true
        }
        if (!openDevice()) {
            log.error(logClass, "onUSBDevicePermissionG1ranted: open PV10 Device failed")
            isSensorOpened.set(false)
            return false
        } else {
            log.info(logClass, "onUSBDevicePermissionGranted: open PV10 Device success")
            isSensorOpened.set(true)
            return isSensorOpened.get()
        }
    }
    /**
     * Creates a palm sensor for the given USB device, destroying any previous one.
     *
     * @param device the matched USB device
     * @param context  android Context
     */
    private fun startPalmSensor(device: UsbDevice, context: Context) {
        // The previous sensor is destroyed and released before its replacement is created, so
        // reopening after a reattach does not keep two sensor objects.
        if (palmSensor != null) {
            PalmFactory.destroy(palmSensor)
            palmSensor = null
        }
        // The device's vendor and product ids are passed to the factory as a parameter map under
        // these two keys.
        val params = HashMap<String, Any?>()
        params["param.key.vid"] =
            device.vendorId
        params["param.key.pid"] =
            device.productId
        palmSensor =
            PalmFactory.createPalmSensor(context, TransportType.USB, params)
    }
    companion object {
        private const val TAG = "PV10Engine"
        /**
         * 0x21 is 33, the same series byte as UsbManagerJaldelor.PV_SERIALS.
         */
        const val PV_SERIALS = 0x21

    }

    /**
     * Runs the open sequence in this order: match the device, create the sensor, open it, attach
     * the capture listener, then start capture. A missing device returns false before any sensor
     * is created. A PalmException from any later step leads to a best-effort reset, closeSensor
     * and a false result.
     */
    private fun openDevice(): Boolean {
        val pvDevice = findMatchDevice(context, PV_SERIALS)
        if (pvDevice == null) {
            return false
        }
        startPalmSensor(pvDevice, context)

        try {
            palmSensor?.open(0)
            palmSensor?.setPalmCaptureListener(
                0,
                object : PalmCaptureListener {
                    /**
                     *
                     * @param result    capture result, 0 on success
                     * @param rawImage captured image, passed to the callback on success
                     */
                    override fun onCapture(result: Int, rawImage: ByteArray?) {
                        // Copying the mutable property to a local lets Kotlin smart-cast it to
                        // non-null and uses one callback for both the check and the call. Failed
                        // results, a null image or a null callback are dropped, and the size is
                        // read from the sensor at delivery time, becoming 0 if the sensor is gone.
                        val callback = listenerCallback
                        if (result == 0 && callback != null && rawImage != null) {
                            callback.onRawImageReceived(
                                rawImage,
                                palmSensor?.imageWidth ?: 0,
                                palmSensor?.imageHeight ?: 0
                            )
                        }
                    }

                    /**
                     * device error, reset the device
                     */
                    override fun onException() {
                        log.error(logClass,"onException")
                        // Once closeSensor has cleared the sensor, an error event only gets logged
                        // and nothing is reset.
                        if (palmSensor == null) {
                            return
                        }
                        try {
                            // A failed reset is only printed, and no callback is told about it;
                            // the sensor counts as closed, so the next openSensor opens it again.
                            palmSensor?.resetEx(0)
                        } catch (e: PalmException) {
                            e.printStackTrace()
                            isSensorOpened.set(false)
                        }
                    }
                }
            )
            palmSensor?.startCapture(0)
            log.info(logClass,"openDevice: start capture")
            return true

        } catch (e1: PalmException) {
            try {
                // This reset is best effort. The sensor is then closed, as the caller sees failure.
                palmSensor?.resetEx(0)
            } catch (e: PalmException) {
                e.printStackTrace()
            }
            e1.printStackTrace()
            closeSensor()
            return false
        }
    }

    /**
     * Stops capture, closes the sensor and destroys it, in that order. The open flag is cleared
     * whether or not a sensor existed, and the time spent in stopCapture is written to the Android
     * log under TAG.
     */
    fun closeSensor() {
        if (palmSensor != null) {
            try {
                val start = System.currentTimeMillis()
                // stop USB capture; a failure is printed and the sensor is still closed
                try {
                    palmSensor!!.stopCapture(0)
                } catch (e: PalmException) {
                    e.printStackTrace()
                }
                Log.d(TAG, "stopCapture: cost " + (System.currentTimeMillis() - start) + " ms")
                palmSensor!!.close(0)
                // release the sensor resources
                PalmFactory.destroy(palmSensor)
                palmSensor = null
                Log.i(TAG, "close sensor success")
            } catch (e: PalmException) {
                e.printStackTrace()
            }
        }
        isSensorOpened.set(false)
    }

    /**
     * Passes the call straight to the sensor. The result is true only when a sensor exists and
     * returns 0, so a null sensor gives false.
     */
    fun setParameter(index: Int, code: Int, value: ByteArray?, size: Int): Boolean {
        return palmSensor?.setParameter(index, code, value, size) == 0
    }

    /**
     * Both size getters return 0 while no sensor exists.
     */
    fun getSensorWidth():Int {
        return palmSensor?.imageWidth ?: 0

    }

    fun getSensorHeight():Int {
        return palmSensor?.imageHeight ?: 0
    }

    /**
     * trimIndent strips the raw string's common indentation and its blank first and last lines.
     * That leaves the firmware and serial lines, which the next step extends with image size and
     * the sensor's SDK version.
     */
    val sensorDetailInfo:String
        get() {
            if (palmSensor != null) {
                var details = ""
                val firmwareVersion = palmSensor?.firmwareVersion
                val serialNumber = palmSensor?.serialNumber
                details =
                    """
                    Firmware version:$firmwareVersion
                    Serial number:$serialNumber
                    """.trimIndent()

                val width = palmSensor?.imageWidth
                val height = palmSensor?.imageHeight
                val sdkVersion = palmSensor?.sdkVersion
                details = "$details\nSensor Width :$width\nSensor Height:$height\nSDK Version:$sdkVersion"
                return details
            }
            return "Sensor Not Connected"
        }

}
