/*
 * Extends the face camera session with a palm detection thread fed from the same visible-light
 * frames. The palm-aware invoke runs the base invoke first. That call stops any earlier session,
 * including the old palm thread, through the overridden stop. A new palm thread then starts with
 * the stored listener and the quality scores.
 */
package com.quanetia.android.lcdk.devices.g4pro.facepalm

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import com.quanetia.android.lcdk.data.IFacePalmListener
import com.quanetia.android.lcdk.devices.g4pro.face.FaceCameraManagerG4Pro
import com.quanetia.android.lcdk.devices.g4pro.palm.DetectPalmThread
import com.quanetia.android.lcdk.devices.g4pro.palm.EnrollPalm
import com.quanetia.android.lcdk.devices.g4pro.palm.PalmG4pro
import com.quanetia.android.lcdk.face.RectSurfaceView
import com.quanetia.android.lcdk.log.ILog

/**
 * The face camera pair, whose visible-light frames also go to palm detection; faces and palms are
 * reported to one IFacePalmListener.
 */
class FacePalmCameraManager(
    private val context: Context,
    private val palm: PalmG4pro,
    private val enrollPalm: EnrollPalm,
    private val log: ILog
) : FaceCameraManagerG4Pro(context) {
    private var palmDetectThread: DetectPalmThread? = null
    private var facePalmListener: IFacePalmListener? = null

    operator fun invoke(activity: Activity, tvCamera: FrameLayout, frontAngle: Int, backAngle: Int, width: Int, height: Int,
                        enableIrCamera: Boolean, identifyFaceScore: Float, enableFaceDualLiveness: Boolean,
                        imagePalmQualityScore: Int, templatePalmQualityScore: Int): RectSurfaceView? {
        // The mirrors stay at the base defaults of 1, and the returned view follows the base rule
        // about the UI thread.
        val view = invoke(activity, tvCamera, identifyFaceScore, frontAngle, backAngle, enableIrCamera,
            enableFaceDualLiveness, width, height)
        // Created after the base invoke, so the stop inside it interrupts only the previous palm
        // thread.
        palmDetectThread = DetectPalmThread(context, palm, enrollPalm, log).apply {
            listener = facePalmListener
            imageQualityScore = imagePalmQualityScore
            templateQualityScore = templatePalmQualityScore
            start()
        }
        return view
    }

    override fun offerVlFrame(nv21: ByteArray, width: Int, height: Int) {
        // The face and light threads get each frame before the palm thread does.
        super.offerVlFrame(nv21, width, height)
        palmDetectThread?.setCameraResolution(width, height)
        palmDetectThread?.offerVlNv21(nv21)
    }

    fun setFacePalmListener(listener: IFacePalmListener?) {
        facePalmListener = listener
        // The same object serves as the face listener, so setFaceListener also stores it for face
        // threads created later.
        setFaceListener(listener)
        palmDetectThread?.listener = listener
    }

    fun enableEnrollFace(value: Boolean) = enableEnroll(value)

    fun enableEnrollPalm(value: Boolean) {
        palmDetectThread?.setEnrolling(value)
    }

    suspend fun takeFacePalmCapture(onCapture: suspend (Bitmap) -> Unit) {
        // The callback is set first and the flag second, so the flag does not go up while an older
        // callback is still assigned. Nothing in this function suspends.
        faceDetectThread?.onCapture = onCapture
        faceDetectThread?.takePhoto?.set(true)
    }

    override fun stop() {
        // The face and light side shuts down first, then the palm thread is interrupted.
        super.stop()
        palmDetectThread?.interrupt()
    }
}
