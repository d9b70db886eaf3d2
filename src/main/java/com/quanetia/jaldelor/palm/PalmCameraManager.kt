/*
 * Connects a palm sensor, a biometric engine and a detection thread, with USB permission as the
 * trigger. init stores the score threshold and a ready callback, registers for USB permission
 * events, then calls start, which asks for permission unless the sensor is already open. When
 * openDevice is called back, the sensor opens with this object as its image callback and the
 * engine is initialized with the sensor's width and height. On success the ready callback runs and
 * the detect thread starts with the threshold. Each raw frame is copied into a cached buffer,
 * turned into a greyscale bitmap and offered to the detect thread, while stop and closeDevice
 * close the sensor and interrupt the thread.
 */
package com.quanetia.jaldelor.palm

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.util.Size

import com.jaldelor.android.biometric.core.utils.LogHelper
import com.jaldelor.android.biometric.core.utils.ToolUtils
import com.quanetia.jaldelor.palm.engine.bio.BioImage
import com.quanetia.jaldelor.palm.engine.bio.InitCallback
import com.quanetia.jaldelor.palm.engine.bio.Palm12Engine
import com.quanetia.jaldelor.palm.engine.sensor.ISensorImageCallback
import com.quanetia.jaldelor.palm.engine.sensor.PVSensorEngine
import com.quanetia.jaldelor.palm.log.ILog
import com.quanetia.jaldelor.palm.usb.UsbManagerJaldelor

import java.util.Arrays

class PalmCameraManager(private val context: Context, private val sensorEngineInstance: PVSensorEngine, private val biometricsEngineInstance: Palm12Engine, private val detectThread: DetectThread, private val usbJaldelor: UsbManagerJaldelor, private val log: ILog) : UsbManagerJaldelor.IUsbManagerJaldelor, ISensorImageCallback {
    companion object {
        val VID_PV10 = 0x34c9
        val PV_SERIALS = 33
        val VID_AMT_PV10 = 0x34c9
        val RUN_ON_XIAOMI_PAD = 1
        val XIAOMI_PAD_PADS_VID = 0x3206
        val XIAOMI_PAD_PADS_PID = 0x3ffc
        /**
         * Held by the companion object, so frame offers from every instance share one lock.
         */
        private val DT_LOCK = Object()
    }

    private var _onInit: (() -> Unit)? = null
    private var cacheImage: ByteArray? = null
    private val CLASS = PalmCameraManager::class.java
    private val TAG = "PalmCameraManager"

    /**
     * Default threshold, used only if the engine finishes initializing before init has stored a
     * value.
     */
    private var _minScoreThreshold: Float = 585f

    fun setPalmListener(palmListener: IPalmListener) {
        detectThread.setPalmListener(palmListener)
    }

    fun init(minScoreThreshold: Float, onInit: () -> Unit) {
        _minScoreThreshold = minScoreThreshold
        _onInit = onInit
        LogHelper.setLevel(6)
        LogHelper.setNDKLogLevel(6)
        // initialize usb manager
        usbJaldelor.registerUSBPermissionReceiver(this)
        // start usb manager
        start()
    }

    fun start() {
        log.info(CLASS, "start")
        // An open sensor means the device path has already run, so no new permission request is
        // made.
        if (sensorEngineInstance.isOpen) return

        usbJaldelor.initUSBPermission()
    }

    fun stop() {
        log.info(CLASS, "stop")
        if (sensorEngineInstance.isOpen) {
            sensorEngineInstance.closeSensor()
        }
        detectThread.interrupt()
    }

    override fun openDevice(): Boolean {
        if (sensorEngineInstance.openSensor(this)) {
            initAlgorithm()
            return true;
        }

        return false;
    }

    private fun initAlgorithm(): Int {
        // An earlier successful init may have left the detect thread running, so it is interrupted
        // before the engine is initialized again.
        if (biometricsEngineInstance.isInit) {
            if (detectThread.isAlive()) {
                Log.i(TAG, "openDevice: stop older thread")
                detectThread.interrupt()
            }
        }
        val size = Size(sensorEngineInstance.getSensorWidth(), sensorEngineInstance.getSensorHeight())
        biometricsEngineInstance.init(size, object : InitCallback {
            override fun onSuccess() {
                // The ready callback runs before the thread starts, so the caller's setup is done
                // by the time the first frame is processed.
                _onInit?.invoke()
                detectThread.start(_minScoreThreshold)
            }

            override fun onFailed(code: Int) {
                Log.e(TAG, "Palm12 init failed,ret=$code")
            }
        })
        Log.d(TAG, "initAlgorithm: here...1")
        // Always returns 0, because success or failure of engine init is reported only through the
        // callback.
        return 0
    }

    override fun closeDevice() {
        sensorEngineInstance.closeSensor()
        detectThread.interrupt()
    }

    // Copies the frame into a reused buffer and queues a greyscale bitmap for detection
    override fun onRawImageReceived(rawImage: ByteArray, width: Int, height: Int) {
        // The buffer is sized by the first frame and later frames are copied into it in place. Any
        // later frame must be no larger than the first, or arraycopy throws.
        if (cacheImage == null) {
            cacheImage = Arrays.copyOf(rawImage, rawImage.size)
        } else {
            System.arraycopy(rawImage, 0, cacheImage, 0, rawImage.size)
        }
        val bitmapImage: Bitmap = ToolUtils.renderCroppedGreyScaleBitmap(cacheImage, width, height);
        synchronized(DT_LOCK) {
            detectThread.offer(BioImage(bitmap = bitmapImage))
        }
    }

    fun enableEnroll(value: Boolean) {
        detectThread.setEnrolling(value)
    }
}
