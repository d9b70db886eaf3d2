/*
 * Checks that QrBarService's QRCodeAnalyzer finds a QR code in a camera frame given as a single
 * luminance plane, and passes the decoded text to its callback.
 */
package com.quanetia.android.core.sdk.service

import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Test

class QRCodeAnalyzerTest {
    @Test
    fun aQrCodeInACameraFrameIsRead() {
        val code = QRCodeWriter().encode("door 7", BarcodeFormat.QR_CODE, 120, 120)
        // The row stride is 16 bytes wider than the 120-pixel image, so the analyzer must honour
        // rowStride rather than assume rows packed with no gap.
        val stride = 136
        // Index it lies in row it / 136 and column it % 136. Set modules become 0, and clear
        // modules and the 16 padding columns become 255 (byte -1). For example, index 137 is row
        // 1, column 1.
        val luma = ByteArray(stride * 120) { if (it % stride < 120 && code[it % stride, it / stride]) 0 else -1 }
        val frame = object : ImageProxy {
            override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(object : ImageProxy.PlaneProxy {
                override fun getRowStride() = stride
                override fun getPixelStride() = 1
                override fun getBuffer() = ByteBuffer.wrap(luma)
            })
            override fun getWidth() = 120
            override fun getHeight() = 120
            override fun getFormat() = 35
            override fun close() {}
            override fun getCropRect() = TODO()
            override fun setCropRect(rect: android.graphics.Rect?) {}
            override fun getImageInfo() = TODO()
            override fun getImage() = null
        }
        val read = mutableListOf<String>()
        QrBarService.QRCodeAnalyzer { read += it }.analyze(frame)
        assertEquals(listOf("door 7"), read)
    }
}
