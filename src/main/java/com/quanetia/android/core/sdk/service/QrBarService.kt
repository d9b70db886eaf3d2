/*
 * Decodes QR and Aztec codes from CameraX analysis frames with ZXing, and supplies receivers for
 * QR/bar listeners. QRCodeAnalyzer takes the luminance plane of each frame, wraps it as a ZXing
 * luminance source, and binarizes it with one of two binarizers chosen in turn. It passes any
 * decoded text to its onSuccess callback and closes every frame when done. The service registers
 * listeners through QRBarReceiver and has NoProvider as its provider type.
 */
package com.quanetia.android.core.sdk.service

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.Binarizer
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.quanetia.android.core.interfaces.AbstractBroadcastReceiver
import com.quanetia.android.core.interfaces.QRBarListener
import com.quanetia.android.core.interfaces.QRBarReceiver
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

object QrBarService : AbstractRegistrableService<NoProvider, QRBarListener>() {

    override fun getReceiver(listener: QRBarListener): AbstractBroadcastReceiver {
        return QRBarReceiver(listener)
    }

    class QRCodeAnalyzer(
        private val onSuccess: (String) -> Unit
    ) : ImageAnalysis.Analyzer {

        private val reader: MultiFormatReader = MultiFormatReader()
        /**
         * Holds which binarizer the next frame gets and starts on the global histogram one.
         */
        private val isGlobalHistogramBinarizer = AtomicBoolean(true)

        init {
            val hints = mapOf(
                DecodeHintType.POSSIBLE_FORMATS to arrayListOf(BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC),
                DecodeHintType.TRY_HARDER to true
            )
            // The hints set here are reused by every decodeWithState call on this reader.
            reader.setHints(hints)
        }

        override fun analyze(imageProxy: ImageProxy) {
            // Alternates between the two binarizers on successive frames
            decodeFrame(imageProxy) { luminanceSource ->
                if (isGlobalHistogramBinarizer.getAndSet(isGlobalHistogramBinarizer.get().not()))
                    // getAndSet returns the old value and stores its negation. Frame 1 sees true
                    // and uses GlobalHistogramBinarizer, frame 2 sees false and uses
                    // HybridBinarizer, and so on.
                    GlobalHistogramBinarizer(luminanceSource)
                else HybridBinarizer(luminanceSource)
            }
        }

        private fun decodeFrame(imageProxy: ImageProxy, binarizerFactory: (LuminanceSource) -> Binarizer) {
            try {
                // Plane 0 of a YUV analysis frame is the luminance plane, which is all the decoder
                // needs.
                val buffer = imageProxy.planes[0].buffer
                val data = buffer.toByteArray()
                // rowStride is passed as the data width because rows may be padded past the image
                // width. The crop of width by height from (0, 0) then skips that padding.
                val source = PlanarYUVLuminanceSource(
                    data, imageProxy.planes[0].rowStride, imageProxy.height, 0, 0,
                    imageProxy.width, imageProxy.height, false
                )

                val binaryBitmap = BinaryBitmap(binarizerFactory(source))

                try {
                    reader.decodeWithState(binaryBitmap).apply {
                        onSuccess(text)
                    }
                } catch (e: NotFoundException) {
                    // Thrown when the frame holds no readable code. The frame is simply skipped.
                    e.printStackTrace()
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } finally {
                // Closing every frame, even on failure, is what lets CameraX deliver the next one.
                imageProxy.close()
            }
        }

        private fun ByteBuffer.toByteArray(): ByteArray {
            (this as Buffer).rewind()
            return ByteArray(remaining()).also {
                get(it)
            }
        }
    }
}
