/*
 * Builds the face camera preview for this device on top of the G4Pro camera manager. Each call
 * restarts a light-analysis thread and a face-detection thread, both bound to the shared face and
 * enroll listeners. It then lays out the visible camera, a transparent face-box overlay and an
 * infrared camera inside the given FrameLayout on the UI thread. The preview callbacks feed each
 * visible NV21 frame to both threads. Infrared frames go only to the face thread, and only when
 * dual liveness is on. The view setup is guarded by CAMERA_LOCK, and the returned RectSurfaceView
 * is the overlay kept in mFaceView.
 */
package com.quanetia.android.lcdk.devices.horus_c1.face

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.hardware.Camera
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quanetia.android.lcdk.data.ILightListener
import com.quanetia.android.lcdk.devices.g4pro.face.DetectFaceThread
import com.quanetia.android.lcdk.devices.g4pro.face.FaceCameraManagerG4Pro
import com.quanetia.android.lcdk.devices.g4pro.light.LightThread
import com.quanetia.android.lcdk.face.RectSurfaceView
import com.quanetia.edk.camera.lib.ZkCameraView
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.atomic.AtomicBoolean

class FaceCameraManagerHorus(private val context: Context) : FaceCameraManagerG4Pro(context) {
    private val mIsOpenCameraSuccess = AtomicBoolean(false)

    override operator fun invoke(activity: Activity,
                                 tvCamera: FrameLayout,
                                 minIdentfyScore: Float,
                                 frontCameraAnlge: Int,
                                 backCameraAngle: Int,
                                 enableIrCamera: Boolean,
                                 enableDualLiveness: Boolean,
                                 width: Int,
                                 height: Int,
                                 vlMirror: Int,
                                 irMirror: Int): RectSurfaceView? {
        // Interrupts any previous light thread before replacing it, so repeated calls do not keep
        // feeding an old instance.
        lightThread?.interrupt()
        lightThread = LightThread(context)
        lightThread?.listener = faceListener
        lightThread?.start()
        faceDetectThread?.interrupt()
        // The detector gets the dual-liveness flag and Dispatchers.IO; the score threshold is set
        // before start() so the first frames already use it.
        faceDetectThread = DetectFaceThread(context, enableDualLiveness, Dispatchers.IO)
        faceDetectThread?.listener = faceListener
        faceDetectThread?.enrollListener = enrollListener
        faceDetectThread?.minIdentifyScore = minIdentfyScore
        faceDetectThread?.start()

        // runOnUiThread runs the block at once only when called on the UI thread; otherwise it is
        // posted and runs after invoke has returned.
        activity.runOnUiThread {
            synchronized(CAMERA_LOCK) {
                if (mIsOpenCameraSuccess.get()) {
                    return@runOnUiThread
                }
                // Clears earlier views so the layers are rebuilt in a fixed order: visible
                // preview, then face overlay, then infrared preview on top.
                tvCamera.removeAllViews()
                // 彩色摄像头
                mVlCamera = ZkCameraView(activity)
                mVlCamera!!.setCameraIndex(1)
                tvCamera.addView(mVlCamera)
                // The cast works because addView into a FrameLayout gives the child
                // FrameLayout.LayoutParams.
                val vlCameraParams = mVlCamera!!.layoutParams as FrameLayout.LayoutParams
                vlCameraParams.width = width
                vlCameraParams.height = height
                mVlCamera!!.layoutParams = vlCameraParams
                mVlCamera!!.setCameraMirror(vlMirror)
                // 上层人脸显示框
                mFaceView = RectSurfaceView(activity)
                tvCamera.addView(mFaceView)
                // The overlay reuses the visible camera's params object, so it covers exactly the
                // same area. Being on top and transparent, it shows only the drawn face boxes.
                mFaceView!!.layoutParams = vlCameraParams
                mFaceView!!.setZOrderOnTop(true)
                mFaceView!!.holder.setFormat(PixelFormat.TRANSPARENT)
                // 红外摄像头
                mIrCamera = ZkCameraView(activity)
                mIrCamera!!.setCameraIndex(2)
                tvCamera.addView(mIrCamera)
                mIrCamera!!.setZOrderOnTop(true)
                mIrCamera!!.setCameraMirror(irMirror)
                val irCameraParams = mIrCamera!!.layoutParams as FrameLayout.LayoutParams
                // Sizes the infrared preview to half the area's width and height, for example
                // 800x1280 becomes 400x640.
                irCameraParams.width = width / 2
                irCameraParams.height = height / 2
                setCameraConfig(frontCameraAnlge, backCameraAngle)
                // With dual liveness both cameras open. If enableIrCamera is false, the infrared
                // view is only hidden, so its frames still reach the detector.
                if (enableDualLiveness) {
                    mIrCamera!!.openCamera()
                    mVlCamera!!.openCamera()
                    if (!enableIrCamera) {
                        mIrCamera!!.visibility = View.INVISIBLE
                    }
                } else {
                    // Without dual liveness the infrared camera is closed and only visible frames
                    // are produced.
                    mIrCamera!!.closeCamera()
                    mVlCamera!!.openCamera()
                }
                // Clears any earlier callback before setting the new one, so a frame is not
                // delivered to two handlers.
                mVlCamera!!.setPreviewCallback(null)
                // Updates each thread's resolution before offering the frame, so the NV21 bytes
                // are read with the current size. A null frame makes bytes!! throw.
                mVlCamera!!.setPreviewCallback { bytes: ByteArray?, _: Camera?, cameraWidth: Int, cameraHeight: Int -> // 处理可见光预览帧
                    lightThread?.setCameraResolution(cameraWidth, cameraHeight)
                    lightThread?.offerVlNv21(
                        bytes!!
                    )
                    faceDetectThread?.setCameraResolution(cameraWidth, cameraHeight)
                    faceDetectThread?.offerVlNv21(
                        bytes!!
                    )
                }
                // Infrared frames are wired up only in dual-liveness mode and go only to face
                // detection, never to the light thread.
                if (enableDualLiveness) {
                    mIrCamera!!.setPreviewCallback(null)
                    mIrCamera!!.setPreviewCallback { bytes: ByteArray?, camera: Camera?, cameraWidth: Int, cameraHeight: Int -> // 处理红外预览帧
                        faceDetectThread?.offerIrNV21(
                            bytes!!
                        )
                    }
                }
            }
        }
        // Returns the current mFaceView field, which the UI block above assigns.
        return mFaceView
    }
}
