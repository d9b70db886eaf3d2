/*
 * Builds the camera views inside a FrameLayout and starts the light and face detection threads
 * that consume their frames. invoke first tears down any previous session through stop. It then
 * creates both threads with the listeners stored here, and builds the views and opens the cameras
 * on the UI thread. Every visible frame passes through offerVlFrame, which subclasses extend. The
 * listener setters update both the stored fields and any running threads.
 */
package com.quanetia.android.lcdk.devices.g4pro.face

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.quanetia.android.lcdk.data.IFaceEnrollListener
import com.quanetia.android.lcdk.data.IFaceListener
import com.quanetia.android.lcdk.devices.g4pro.light.LightThread
import com.quanetia.android.lcdk.face.RectSurfaceView
import com.quanetia.edk.camera.lib.ZkCameraView
import kotlinx.coroutines.Dispatchers

/**
 * Visible-light camera (index 1) feeds the light and face detection threads, the IR camera (index 2)
 * feeds detection only with dual liveness; the overlay lies over the visible preview.
 */
open class FaceCameraManagerG4Pro(private val context: Context) {
    /**
     * Held while the UI thread builds and opens the cameras and while stop closes them, so a close
     * cannot run in the middle of setup.
     */
    protected val CAMERA_LOCK = Any()
    protected var lightThread: LightThread? = null
    protected var faceDetectThread: DetectFaceThread? = null
    /**
     * Kept here so that threads created by a later invoke start with the listener set earlier.
     */
    @JvmField protected var faceListener: IFaceListener? = null
    @JvmField protected var enrollListener: IFaceEnrollListener? = null
    protected var mVlCamera: ZkCameraView? = null
    protected var mIrCamera: ZkCameraView? = null
    protected var mFaceView: RectSurfaceView? = null

    // 0, 90, 180 and 270 degrees are the camera's angles 1 to 4.
    protected fun setCameraConfig(frontCameraAngle: Int, backCameraAngle: Int) {
        // Larger angles wrap: 360 gives 360 / 90 = 4, then 4 % 4 = 0, plus 1 = angle 1, the same
        // as 0.
        mVlCamera?.setCameraAngle(frontCameraAngle / 90 % 4 + 1)
        mIrCamera?.setCameraAngle(backCameraAngle / 90 % 4 + 1)
    }

    protected open fun offerVlFrame(nv21: ByteArray, width: Int, height: Int) {
        // The resolution is set before every frame, so each thread reads the buffer with the size
        // of the frame it was just given.
        lightThread?.setCameraResolution(width, height)
        lightThread?.offerVlNv21(nv21)
        faceDetectThread?.setCameraResolution(width, height)
        faceDetectThread?.offerVlNv21(nv21)
    }

    open operator fun invoke(activity: Activity,
                             tvCamera: FrameLayout,
                             minIdentfyScore: Float,
                             frontCameraAnlge: Int,
                             backCameraAngle: Int,
                             enableIrCamera: Boolean,
                             enableDualLiveness: Boolean,
                             width: Int,
                             height: Int,
                             vlMirror: Int = 1,
                             irMirror: Int = 1): RectSurfaceView? {
        // stop is open, so a subclass's override also runs here and shuts down its own threads.
        stop()
        lightThread = LightThread(context).apply { listener = faceListener; start() }
        faceDetectThread = DetectFaceThread(context, enableDualLiveness, Dispatchers.IO).apply {
            listener = faceListener
            enrollListener = this@FaceCameraManagerG4Pro.enrollListener
            minIdentifyScore = minIdentfyScore
            start()
        }
        // Run at once on the UI thread, otherwise posted: then the view returned is the previous one.
        activity.runOnUiThread {
            synchronized(CAMERA_LOCK) {
                tvCamera.removeAllViews()
                mVlCamera = ZkCameraView(activity).apply { setCameraIndex(1); setCameraMirror(vlMirror) }
                tvCamera.addView(mVlCamera, FrameLayout.LayoutParams(width, height))
                mFaceView = RectSurfaceView(activity)
                tvCamera.addView(mFaceView, FrameLayout.LayoutParams(width, height))
                // Added last and kept on top at half size, so the IR preview sits over the visible
                // preview and the overlay.
                mIrCamera = ZkCameraView(activity).apply { setCameraIndex(2); setCameraMirror(irMirror); setZOrderOnTop(true) }
                tvCamera.addView(mIrCamera, FrameLayout.LayoutParams(width / 2, height / 2))
                // The IR view is always created; this line only hides it, and whether it is opened
                // depends on dual liveness alone.
                if (!enableIrCamera) mIrCamera!!.visibility = View.INVISIBLE
                setCameraConfig(frontCameraAnlge, backCameraAngle)
                // Frames go through the overridable offerVlFrame, so they reach whatever threads a
                // subclass adds.
                mVlCamera!!.setPreviewCallback { bytes, _, w, h -> offerVlFrame(bytes, w, h) }
                mVlCamera!!.openCamera()
                if (enableDualLiveness) {
                    mIrCamera!!.setPreviewCallback { bytes, _, _, _ -> faceDetectThread?.offerIrNV21(bytes) }
                    mIrCamera!!.openCamera()
                }
            }
        }
        return mFaceView
    }

    fun setFaceListener(listener: IFaceListener?) {
        // Stored first, so threads started by the next invoke pick up the same listener.
        faceListener = listener
        lightThread?.listener = listener
        faceDetectThread?.listener = listener
    }

    fun setEnrollListener(listener: IFaceEnrollListener?) {
        enrollListener = listener
        faceDetectThread?.enrollListener = listener
    }

    fun enableEnroll(value: Boolean) {
        // Has no effect until invoke has created a detection thread, and the value is not kept for
        // a later thread.
        faceDetectThread?.isEnrolling?.set(value)
    }

    fun snapshot() {
        faceDetectThread?.takePhoto?.set(true)
    }

    open fun stop() {
        // Works before any invoke, because every member is nullable and reached with ?., so
        // nothing happens.
        synchronized(CAMERA_LOCK) {
            mVlCamera?.closeCamera()
            mIrCamera?.closeCamera()
        }
        lightThread?.interrupt()
        faceDetectThread?.interrupt()
    }
}
