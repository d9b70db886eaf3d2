/*
 * Exposes fingerprint algorithm operations by forwarding each call to the provider held in
 * abstractProvider, and turns raw or compressed grayscale fingerprint images into bitmaps. As a
 * registrable service it wraps listeners in FingerprintReceiver instances. Only version catches
 * provider exceptions; every other call lets them reach the caller.
 */
package com.quanetia.android.core.sdk.service

import android.graphics.Bitmap
import com.quanetia.android.core.interfaces.FingerprintAlgorithmInterface
import com.quanetia.android.core.interfaces.FingerprintAlgorithmProvider
import com.quanetia.android.core.interfaces.FingerprintListener
import com.quanetia.android.core.interfaces.FingerprintReceiver
import com.quanetia.android.core.interfaces.decode
import com.quanetia.android.lcdk.devices.zpadplus.interfaces.CompressionHelper
import java.util.zip.DataFormatException

object FingerprintService :
    AbstractRegistrableService<FingerprintAlgorithmProvider, FingerprintListener>(),
    FingerprintAlgorithmInterface {

    override fun getReceiver(listener: FingerprintListener): FingerprintReceiver {
        return FingerprintReceiver(listener)
    }

    override fun identify(template: String): String? {
        return abstractProvider.identify(template)
    }

    override fun identify(key: String, template: String): Boolean {
        return abstractProvider.identify(key, template)
    }

    override fun verify(template1: String, template2: String): Boolean {
        return abstractProvider.verify(template1, template2)
    }

    override fun enroll(key: String, fingerprints: Collection<String>): String {
        return abstractProvider.enroll(key, fingerprints)
    }

    override fun extract(fingerprint: String, width: Int, height: Int): String {
        return abstractProvider.extract(fingerprint, width, height)
    }

    override fun load(key: String, template: String) {
        abstractProvider.load(key, template)
    }

    override fun delete(key: String) {
        abstractProvider.delete(key)
    }

    override fun clear() {
        abstractProvider.clear()
    }

    /**
     * Any exception from the provider gives an empty string instead.
     */
    override fun version(): String {
        return try {
            abstractProvider.version()
        } catch (e: Exception) {
            ""
        }
    }

    override fun getTemplate(key: String): String? {
        return abstractProvider.getTemplate(key)
    }


    /**
     * The buffer must hold at least width*height bytes, one unsigned gray byte per pixel in
     * row-major order. A shorter buffer throws an index error.
     */
    fun getFingerprintBitmap(buffer: ByteArray, width: Int, height: Int): Bitmap {
        val pixels = IntArray(width * height)
        var index = 0
        for (h in 0 until height) {
            for (w in 0 until width) {
                // Grayscale value copied into the R, G and B channels
                val gray = buffer[index + w].toInt() and 0xFF
                // Packs opaque ARGB with the same gray in each channel: gray 0x80 gives
                // 0xFF808080.
                pixels[h * width + w] = 0xFF shl 24 or (gray shl 16) or (gray shl 8) or
                        gray
            }
            // index always equals h*width at the start of each row, so buffer[index + w] reads
            // pixel (w, h).
            index += width
        }
        // RGB_565 stores 16 bits per pixel, so setPixels reduces the 8-bit gray to 5 or 6 bits per
        // channel.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        bmp.setPixels(pixels, 0, width, 0, 0, width, height)
        return bmp
    }

    @Throws(DataFormatException::class)
    fun getFingerprintBitmap(image: String, width: Int, height: Int): Bitmap {
        // The string is turned into bytes by decode, then expanded by
        // CompressionHelper.decompress, which may throw DataFormatException as declared, before
        // building the bitmap.
        return getFingerprintBitmap(CompressionHelper.decompress(image.decode()), width, height)
    }
}
