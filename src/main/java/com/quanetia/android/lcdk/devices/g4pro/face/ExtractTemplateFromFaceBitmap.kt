/*
 * Turns an ARGB bitmap into an NV21 buffer by hand and runs face detection on it to get a feature
 * template. The detector's status, the presence of a face and the blur value decide between null
 * and the detector's message.
 */
package com.quanetia.android.lcdk.devices.g4pro.face

import android.graphics.Bitmap
import android.graphics.Color
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.liveface562.ZkFaceManager
import com.quanetia.liveface562.bean.ZkDetectInfo
import kotlin.math.abs

class ExtractTemplateFromFaceBitmap(private val log: ILog) {
    /**
     * The feature of the first face in the bitmap, or null without a face or, unless forced, when
     * the face is blurred beyond 0.2.
     */
    operator fun invoke(bmp: Bitmap, isForceExtract: Boolean): ByteArray? {
        // NV21 needs even sides: an odd last column or row is left out.
        val w = bmp.width and 1.inv()
        val h = bmp.height and 1.inv()
        val argb = IntArray(w * h).also { bmp.getPixels(it, 0, w, 0, 0, w, h) }
        val nv21 = ByteArray(w * h * 3 / 2)
        for (i in argb.indices) {
            val r = Color.red(argb[i])
            val g = Color.green(argb[i])
            val b = Color.blue(argb[i])
            // Fixed-point luma: the coefficients sum to 256 and shr 8 divides by 256, so white
            // (255,255,255) gives 256*255 shr 8 = 255.
            nv21[i] = ((77 * r + 150 * g + 29 * b) shr 8).toByte()
            // Chroma is sampled once per 2x2 block, from its top-left pixel (even row and even
            // column).
            if (i / w % 2 == 0 && i % 2 == 0) {
                // Chroma rows follow the luma plane, one per two luma rows, with V then U
                // interleaved; for w = 4, h = 4 the pixel at x 2, y 2 (i 10) lands at 16 + 1*4 + 2
                // = 22.
                val uv = w * h + i / w / 2 * w + i % w
                nv21[uv] = (((128 * r - 107 * g - 21 * b) shr 8) + 128).toByte()
                nv21[uv + 1] = (((-43 * r - 85 * g + 128 * b) shr 8) + 128).toByte()
            }
        }
        val info = arrayOfNulls<ZkDetectInfo>(1)
        val ret = ZkFaceManager.getInstance().detectFromNV21(nv21, w, h, info)
        val face = info[0]?.face?.firstOrNull()
        if (ret != 0 || face == null || (!isForceExtract && abs(face.blur) > 0.2f)) {
            log.info(javaClass, "No template from bitmap: $ret, face $face")
            return null
        }
        return info[0]?.message
    }
}
