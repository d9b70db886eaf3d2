/*
 * Runs the back camera through CameraX for still capture and, on devices without a dedicated
 * QR/bar reader, for live code scanning. startCamera gets the camera provider asynchronously,
 * builds a capture use case and an analysis use case whose analyzer passes decoded text to the
 * listener set by setQrListener, and binds them to the activity's lifecycle. The shared
 * isCameraOpened flag gates startCamera and stopCamera. takePicture works only after startCamera
 * has built imageCapture, and it returns the first image plane as bytes.
 */
package com.quanetia.android.core.sdk.service

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import com.quanetia.android.core.interfaces.QRBarListener
import com.quanetia.android.core.sdk.sources.IHardwareSource
import java.util.concurrent.Executors
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object CameraService : KoinComponent {
    /**
     * Koin resolves this lazily, on first use inside the camera setup.
     */
    private val hardwareSource: IHardwareSource by inject()
    /**
     * Stays null until a start finds a back camera, so takePicture does nothing before that.
     */
    private var imageCapture: ImageCapture? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var qrListener: QRBarListener? = null
    /**
     * Set true only after binding succeeds inside the provider listener, and set false as soon as
     * stopCamera schedules the unbind.
     */
    private var isCameraOpened = false
    /**
     * A single thread analyzes frames one at a time off the main thread, so the QR listener is
     * called on this thread.
     */
    private val cameraExecutor = Executors.newSingleThreadExecutor()

    /**
     * The listener is read each time a code is decoded, so it can be set before or after
     * startCamera, and a new one replaces the old.
     */
    fun setQrListener(listener: QRBarListener) {
        qrListener = listener
    }

    fun startCamera(activity: AppCompatActivity) {
        if (isCameraOpened)
            return
        try {
            val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> =
                ProcessCameraProvider.getInstance(activity)
            // The setup runs later on the main thread, once the provider is ready, so startCamera
            // returns before anything is bound.
            cameraProviderFuture.addListener({
                val cameraProvider = cameraProviderFuture.get()
                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build()
                // With no back camera nothing is bound and the flag stays false, so a later call
                // tries again.
                if (cameraProvider.hasCamera(cameraSelector)) {
                    imageCapture =
                        ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                            .build()
                    val analyzer = ImageAnalysis
                        .Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()
                    analyzer.setAnalyzer(
                        cameraExecutor,
                        QrBarService.QRCodeAnalyzer { barcode -> qrListener?.onReadQRBar(barcode) })
                    imageAnalyzer = analyzer
                    try {
                        // Clears use cases left over from an earlier binding on the same provider.
                        cameraProvider.unbindAll()
                        // Devices with a dedicated QR/bar reader do not need camera-based analysis
                        if (!hardwareSource.deviceHasQRBarReader()) {
                            cameraProvider.bindToLifecycle(
                                activity,
                                cameraSelector,
                                imageCapture!!,
                                imageAnalyzer!!
                            )
                        } else {
                            cameraProvider.bindToLifecycle(
                                activity,
                                cameraSelector,
                                imageCapture!!
                            )
                        }
                        isCameraOpened = true
                    } catch (exc: Exception) {
                        // The flag stays false, so the next startCamera retries the whole setup.
                        Log.e(javaClass.name, "Use case binding failed")
                    }
                }
            }, ContextCompat.getMainExecutor(activity))

        } catch (e: Exception) {
            // Only catches errors raised while requesting the provider or adding the listener. The
            // listener body runs later and is outside this try.
            Log.e(javaClass.name, "Camera could not be started due to: ${e.message}")
        }
    }

    fun stopCamera(activity: AppCompatActivity) {
        if (!isCameraOpened)
            return
        try {
            val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> =
                ProcessCameraProvider.getInstance(activity)
            cameraProviderFuture.addListener({
                val cameraProvider = cameraProviderFuture.get()
                cameraProvider.unbindAll()
            }, ContextCompat.getMainExecutor(activity))

            // Cleared right after scheduling, before the unbind has actually run on the main
            // thread.
            isCameraOpened = false
        } catch (e: Exception) {
            Log.e(javaClass.name, "Camera could not be stopped due to: ${e.message}")
        }
    }

    /**
     * The callback runs on the main thread. The byte array is a copy, so it stays valid after the
     * image is closed.
     */
    fun takePicture(activity: AppCompatActivity, onPhotoTaken: (ByteArray) -> Unit) {
        imageCapture?.takePicture(
            ContextCompat.getMainExecutor(activity),
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    onPhotoTaken(imageProxyToByteArray(image))
                    image.close()
                }

                override fun onError(ex: ImageCaptureException) {
                    // On failure onPhotoTaken is never called.
                    Log.e(javaClass.name, "takePicture error: ${ex.message}")
                }
            })
    }

    private fun imageProxyToByteArray(image: ImageProxy): ByteArray {
        // Copies the bytes from the buffer's current position up to its limit.
        val buffer = image.planes[0].buffer
        val bytes = ByteArray(buffer.remaining())
        buffer[bytes]
        return bytes
    }
}
