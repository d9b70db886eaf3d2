/*
 * Sets up palm capture: invoke starts a LightThread and a DetectPalmThread, then on the UI thread
 * builds two ZkCameraView previews and a RectSurfaceView overlay inside the given FrameLayout and
 * opens both cameras. Frames from camera index 1 go to the detect thread and frames from camera
 * index 0 go to the light thread. mIsOpenCameraSuccess stops the views from being built twice.
 * Only stop() clears it, along with closing the cameras and interrupting both threads.
 * palmListener must be set before invoke, because it is copied into the threads only when they are
 * created.
 */
package com.quanetia.android.lcdk.devices.g4pro.palm

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.View
import android.widget.FrameLayout
import com.quanetia.android.lcdk.data.IPalmListener
import com.quanetia.android.lcdk.devices.g4pro.light.LightThread
import com.quanetia.android.lcdk.face.RectSurfaceView
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.edk.camera.lib.ZkCameraView
import java.util.concurrent.atomic.AtomicBoolean

class PalmCameraManager(
    private val context: Context,
    private val palm: PalmG4pro,
    private val enrollPalm: EnrollPalm,
    private val log: ILog
) {
    /**
     * Serializes the setup blocks that repeated invoke calls post to the UI thread; stop() does
     * not take this lock.
     */
    private val CAMERA_LOCK = Object()
    private var mCamaraColor: ZkCameraView? = null
    private var mCamera: ZkCameraView? = null
    private var rectView: RectSurfaceView? = null
    /**
     * Set true only at the end of a completed setup and reset by stop(), so the next invoke
     * rebuilds and reopens the cameras.
     */
    private val mIsOpenCameraSuccess = AtomicBoolean(false)
    private var lightThread: LightThread? = null
    private var palmDetectThread: DetectPalmThread? = null
    /**
     * Read only when invoke creates the threads, so changing it later does not reach threads
     * already running.
     */
    var palmListener: IPalmListener? = null
    /**
     * Has no effect before invoke has created the detect thread.
     */
    fun enableEnroll(value: Boolean) {
        palmDetectThread?.setEnrolling(value)
    }

    /**
     * Views are left in the layout here; the next setup removes them with removeAllViews.
     */
    fun stop(){
        try {
            mIsOpenCameraSuccess.set(false)
            mCamaraColor?.closeCamera()
            mCamera?.closeCamera()
            lightThread?.interrupt()
            palmDetectThread?.interrupt()
            mIsOpenCameraSuccess.set(false)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    operator fun invoke(
        activity: Activity,
        tvCamera: FrameLayout,
        width: Int,
        height: Int,
        imageQualityScore: Int,
        templateQualityScore: Int,
        showIrCam: Boolean
    ): RectSurfaceView? {
        // The threads of an earlier call are stopped before their references are replaced.
        lightThread?.interrupt()
        palmDetectThread?.interrupt()
        lightThread = LightThread(context).apply { listener = palmListener }
        lightThread?.start()
        palmDetectThread = DetectPalmThread(context, palm, enrollPalm, log).apply { listener = palmListener }
        // Both scores are assigned before start(), so they are already in place when the thread
        // begins.
        palmDetectThread?.imageQualityScore = imageQualityScore
        palmDetectThread?.templateQualityScore = templateQualityScore
        palmDetectThread?.start()
        activity.runOnUiThread {
            synchronized(CAMERA_LOCK) {
                // cameras are only built and opened once until stop() is called
                if (!mIsOpenCameraSuccess.get()) {
                    tvCamera.removeAllViews()
                    mCamaraColor = ZkCameraView(activity).also {
                        it.setZOrderOnTop(false)
                        it.enableDrawPreview(true)
                        it.setCameraIndex(0)
                        it.setCameraAngle(4)
                        it.setCameraMirror(1)
                        tvCamera.addView(it)
                        val params = it.layoutParams as FrameLayout.LayoutParams
                        params.width = width
                        params.height = height
                        it.layoutParams = params
                    }

                    mCamera = ZkCameraView(activity).also {
                        it.setZOrderOnTop(false)
                        it.enableDrawPreview(true)
                        it.setCameraIndex(1)
                        it.setCameraAngle(2)
                        it.setCameraMirror(2)
                        tvCamera.addView(it)
                        val params = it.layoutParams as FrameLayout.LayoutParams
                        params.width = width
                        params.height = height
                        it.layoutParams = params
                    }

                    rectView = RectSurfaceView(activity)
                    tvCamera.addView(rectView)
                    // The overlay takes camera index 1's layout params, so it has the same width
                    // and height as that preview.
                    rectView!!.layoutParams = mCamera!!.layoutParams
                    rectView!!.holder.setFormat(PixelFormat.TRANSPARENT)

                    mCamera!!.openCamera()
                    mCamaraColor?.openCamera()

                    // Only visibility is switched here: both cameras stay open and both keep
                    // feeding their threads.
                    if(showIrCam){
                        mCamera!!.visibility = View.VISIBLE
                        mCamaraColor?.visibility = View.INVISIBLE
                    }else{
                        mCamera!!.visibility = View.INVISIBLE
                        mCamaraColor?.visibility = View.VISIBLE
                    }


                    mCamera!!.setPreviewCallback(null)
                    // The width and height here are the frame size reported with each preview
                    // frame and shadow invoke's parameters; the size is set before the frame is
                    // offered.
                    mCamera!!.setPreviewCallback { data, _, width, height ->
                        palmDetectThread?.setCameraResolution(width, height)
                        palmDetectThread?.offerVlNv21(data)
                    }

                    mCamaraColor?.setPreviewCallback(null)
                    mCamaraColor?.setPreviewCallback { data, _, width, height ->
                        lightThread?.setCameraResolution(width, height)
                        lightThread?.offerVlNv21(data)
                    }

                    mIsOpenCameraSuccess.set(true)
                }
            }
        }
        // runOnUiThread posts the block when the caller is not on the UI thread. In that case this
        // can return null or the overlay from an earlier setup.
        return rectView
    }

    private fun getAngle(angle360: Int): Int {
        return when (angle360) {
            0 -> 1
            90 -> 2
            180 -> 3
            270 -> 4
            else -> 1
        }
    }

}
