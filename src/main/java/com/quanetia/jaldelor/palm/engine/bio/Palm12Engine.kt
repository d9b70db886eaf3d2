/*
 * Wraps a native palm-recognition service behind one class: licensing and initialization, template
 * extraction, a user database, and release. init takes a Size and registers a USB permission
 * listener; the native service is initialized only inside that listener, either straight away when
 * permission for the key device is granted, or after loading a license file when no device is
 * found. Once initialized, detectFromRawImage or detectFromBitmap turn an image into a
 * BiometricsInfo whose templates feed dbAdd, mergeTemplate and dbIdentify. free releases the
 * native service, and a later init is needed before it is used again.
 */
package com.quanetia.jaldelor.palm.engine.bio

import android.content.Context
import android.graphics.Bitmap
import android.hardware.usb.UsbDevice
import android.util.Log
import android.util.Size
import com.jaldelor.amtinfraredservice.irpalm.AMTPalmService12
import com.quanetia.jaldelor.palm.UsbDevicePermissionManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer

class Palm12Engine(private val context: Context) {
    /**
     * Set only inside the USB listener callbacks, so it stays false until one of them has run,
     * then holds whether the last native init returned 0.
     */
    var isInit = false

    /**
     * get sdk version
     * @return sdk version
     */
    val sdkVersion: String
        get() = "12.7.3"

    /**
     * init
     */
    fun init(size: Any?, callback: InitCallback?) {
        // Any non-Size argument, including null, fails at once with ERROR_PARAM_ERROR, and no USB
        // listener is registered.
        if (size !is Size) {
            callback!!.onFailed(ERROR_PARAM_ERROR)
            return
        }
        // init returns before initialization finishes; the result reaches the caller later,
        // through whichever callback below fires.
        val mUsbDevicePermissionManager = UsbDevicePermissionManager(context)
        mUsbDevicePermissionManager.registerUsbDevicePermissionListener(
            USB_KEY_VID,
            USB_KEY_PID,
            object : UsbDevicePermissionManager.USBStateCallback {
                override fun onUSBDevicePermissionGranted(usbDevice: UsbDevice?) {
                    Log.i(TAG, "onUSBDevicePermissionGranted: usb key found,init PalmService")
                    // The width and height come from the Size given to init, captured by this
                    // anonymous object.
                    val ret = AMTPalmService12.init(context, size.width, size.height)
                    // A native return of 0 means success; any other value is passed unchanged to
                    // onFailed as the error code.
                    isInit = ret == 0
                    if (ret == 0) {
                        callback!!.onSuccess()
                    } else {
                        callback!!.onFailed(ret)
                    }
                }

                // Attach and detach events are ignored, so init only reacts to a permission grant
                // or to the device being absent.
                override fun onDeviceAttached(usbDevice: UsbDevice?) {}
                override fun onDeviceNotFound() {
                    Log.i(TAG, "onDeviceNotFound: USB KEY not found,try use local license to init PalmService")
                    val licensePath = LICENSE_PATH
                    // If reading fails, readBytesFromFile returns null or whatever bytes it read
                    // before the failure, and that value is still passed on.
                    val license = readBytesFromFile(licensePath)
                    // The license is tried with type 2 first, and with type 1 only when type 2
                    // returns nonzero.
                    val retWlanSetLicense = AMTPalmService12.setLicenseData(2, license)
                    Log.d(TAG, "try set license with wlan ,ret=$retWlanSetLicense")
                    if (retWlanSetLicense != 0) {
                        val retEthSetLicense = AMTPalmService12.setLicenseData(1, license)
                        Log.d(TAG, "try set license with eth ,ret=$retEthSetLicense")
                        if (retEthSetLicense != 0) {
                            // The native code is added to the base code, so a native return of -5
                            // reaches the caller as -300005.
                            callback!!.onFailed(ERROR_SET_LICENSE_ERROR + retEthSetLicense)
                            return
                        }
                    }
                    // Reached only after one of the two license calls returned 0.
                    val retI = AMTPalmService12.init(context, size.width, size.height)
                    isInit = retI == 0
                    if (retI == 0) {
                        callback!!.onSuccess()
                    } else {
                        callback!!.onFailed(retI)
                    }
                }

                override fun onDeviceDetached(usbDevice: UsbDevice?) {}
            })
    }

    /**
     * detect from raw image
     * @param rawImage image from infra module
     * @param width rawImage's width
     * @param height rawImage's height
     * @return
     */
    fun detectFromRawImage(rawImage: ByteArray?, width: Int, height: Int): BiometricsInfo? {
        // The width and height parameters are not passed on; only the bytes go to the native
        // extractor.
        val detectResult = AMTPalmService12.extract(rawImage)
        if (detectResult.result == 0) {
            val biometricsInfo = BiometricsInfo()
            biometricsInfo.imageQuality = detectResult.imageQuality
            biometricsInfo.templateQuality = detectResult.templateQuality
            biometricsInfo.preRegTemplate = detectResult.preRegTemplate
            biometricsInfo.verTemplate = detectResult.verTemplate
            // The native rect array replaces the default eight-element rawRoi, while roiRect and
            // maskStatus keep their defaults.
            biometricsInfo.rawRoi = detectResult.rect
            return biometricsInfo
        }
        // Any nonzero native result gives null, so the caller cannot see the native error code.
        return null
    }

    /**
     * Does the same mapping as detectFromRawImage, but hands the Bitmap itself to the native
     * extractor.
     */
    fun detectFromBitmap(bitmap: Bitmap?): BiometricsInfo? {
        val detectResult = AMTPalmService12.extract(bitmap)
        if (detectResult.result == 0) {
            val biometricsInfo = BiometricsInfo()
            biometricsInfo.imageQuality = detectResult.imageQuality
            biometricsInfo.templateQuality = detectResult.templateQuality
            biometricsInfo.preRegTemplate = detectResult.preRegTemplate
            biometricsInfo.verTemplate = detectResult.verTemplate
            biometricsInfo.rawRoi = detectResult.rect
            return biometricsInfo
        }
        return null
    }

    /**
     * 1:N identify
     * @param biometricsInfo user biometrics info
     * @param isAutoLearn is auto learn (not used)
     * @return user id and identify score
     */
    fun dbIdentify(biometricsInfo: BiometricsInfo?, isAutoLearn: Boolean): IdentifyInfo {
        // One-slot array used as an output parameter; if the native call writes nothing, userPin
        // in the result stays null.
        val userPin = arrayOfNulls<String>(1)
        // A null biometricsInfo throws NullPointerException through !!. Only verTemplate is
        // matched, and the native return value becomes the score.
        val score = AMTPalmService12.dbIdentify(biometricsInfo!!.verTemplate, userPin)
        return IdentifyInfo(
            userPin[0],
            score
        )
    }

    /**
     * register user
     * @param userId
     * @param template
     * @return
     */
    fun dbAdd(userId: String?, template: ByteArray?): Int {
        // Returns the native status code unchanged; a template for this call would typically be a
        // preRegTemplate, or the output of mergeTemplate.
        return AMTPalmService12.dbAdd(userId, template)
    }

    /**
     * del user
     * @param userId
     * @return
     */
    fun dbDel(userId: String?): Int {
        return AMTPalmService12.dbDel(userId)
    }

    /**
     * clear the database
     * @return
     */
    fun dbClear(): Int {
        return AMTPalmService12.dbClear()
    }

    /**
     * @return get database's total count
     */
    fun dbCount(): Int {
        return AMTPalmService12.dbCount()
    }

    /**
     * free
     */
    fun free() {
        AMTPalmService12.free()
    }

    /**
     * merge template to APT format
     * @param templates templates
     * @param count templates count
     * @param regTemplate merge to template
     * @return
     */
    fun mergeTemplate(templates: ByteArray?, count: Int, regTemplate: ByteArray?): Int {
        // templates holds count templates in one array, and regTemplate is the buffer given as the
        // merge target.
        return AMTPalmService12.mergeRegTemplate(templates, count, regTemplate)
    }

    // get model data
    fun getModelData(context: Context, modelName: String?): ByteArray? {
        val assets = context.applicationContext.assets
        var buffer: ByteArray? = null
        try {
            // A missing asset or a null modelName raises an exception that is caught below, so the
            // method then returns null.
            val inputStream = assets.open(modelName!!)
            // The buffer is sized from available(), and one read call fills it.
            buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return buffer
    }

    /**
     * Copies the file into memory in 1024-byte chunks, so a 2500-byte file takes three reads
     * before read returns -1.
     */
    protected fun readBytesFromFile(dstPath: String?): ByteArray? {
        val file = File(dstPath)
        var fileInputStream: FileInputStream? = null
        var outputStream: ByteArrayOutputStream? = null
        try {
            fileInputStream = FileInputStream(file)
            outputStream = ByteArrayOutputStream()
            val buf = ByteArray(1024)
            var len = -1
            while (fileInputStream.read(buf).also { len = it } != -1) {
                outputStream.write(buf, 0, len)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fileInputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Null if the file could not be opened, since outputStream is created only after the
        // FileInputStream succeeds.
        return outputStream?.toByteArray()
    }

    /**
     * Reported by the native service, unlike the fixed sdkVersion string.
     */
    fun algorithmVersion(): String {
        // Calls the native service on each use, while sdkVersion always returns the same literal.
        return AMTPalmService12.getSDKVersion()
    }

    companion object {
        private const val TAG = "Palm12Engine"
        /**
         * These vendor and product ids choose which USB device's permission init waits for.
         */
        private const val USB_KEY_VID = 13513
        private const val USB_KEY_PID = 1537

        private const val LICENSE_PATH = "/sdcard/palm12.dat"

        // error Code
        const val ERROR_LICENSE_NOT_FOUND = -100000 //license not found
        const val ERROR_MODEL_NOT_FOUND = -200000 //model not found
        /**
         * The error codes are spaced 100000 apart, so a native license error added to this base
         * stays apart from the other codes.
         */
        const val ERROR_SET_LICENSE_ERROR = -300000 //set license error
        const val ERROR_PARAM_ERROR = -400000 //param  error

        /**
         * Works on an ARGB_8888 copy, so the bitmap passed in is left unchanged; a null copy
         * returns null.
         */
        private fun bitmap2Gray256(bitmap: Bitmap): ByteArray? {
            val argb8888Bitmap =
                bitmap.copy(Bitmap.Config.ARGB_8888, true) ?: return null
            val gary256Bytes: ByteArray =
                ByteArray(argb8888Bitmap.width * argb8888Bitmap.height)
            val buf: ByteBuffer = ByteBuffer.allocate(argb8888Bitmap.byteCount)
            argb8888Bitmap.copyPixelsToBuffer(buf)
            val buffer = buf.array()
            var index = 0
            // Each pixel takes four bytes in the buffer, so a 2x2 bitmap gives 16 bytes and a
            // 4-byte output, keeping the byte at offset 2 of each pixel.
            for (i in 0 until (buffer.size) / 4) {
                val red = buffer[i *  4 + 2]
                gary256Bytes[index++] = red
            }
            // Only the temporary copy is recycled, and its bytes are already in gary256Bytes.
            argb8888Bitmap.recycle()
            return gary256Bytes
        }
    }
}
