/*
 * Adapts the common face interface to this device by forwarding each call to two managers that
 * Koin injects lazily: the face camera manager and the face-palm camera manager. Opening and
 * stopping the camera and setting the face listener touch only the face camera manager. The enroll
 * listener, the enroll flag and snapshots go to both managers, face manager first.
 */
package com.quanetia.android.lcdk.devices.horus_e1.face

import android.app.Activity
import android.widget.FrameLayout
import com.quanetia.android.lcdk.data.IFaceEnrollListener
import com.quanetia.android.lcdk.data.IFaceListener
import com.quanetia.android.lcdk.devices.common.ILcdkFace
import com.quanetia.android.lcdk.devices.g4pro.facepalm.FacePalmCameraManager
import com.quanetia.android.lcdk.face.RectSurfaceView
import com.quanetia.android.lcdk.log.ILog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FaceManagerHorusE1 : ILcdkFace, KoinComponent {

    private val CLASS = javaClass
    private val faceCameraManager: FaceCameraManagerHorusE1 by inject()
    protected val facePalmCameraManager : FacePalmCameraManager by inject()
    protected val log: ILog by inject()

    override fun openFaceCamera(
        activity: Activity,
        tvCamera: FrameLayout,
        minIdentfyScore: Float,
        enableIrCamera: Boolean,
        enableDualLiveness: Boolean,
        cameraWidth : Int,
        cameraHeight : Int
    ): RectSurfaceView? {
        log.info(CLASS, "openCamera")
        // The fixed values 270 and 90 fill the fourth and fifth arguments, and the result, which
        // may be null, is returned unchanged.
        return faceCameraManager.invoke(activity, tvCamera, minIdentfyScore, 270, 90, enableIrCamera, enableDualLiveness, cameraWidth, cameraHeight)

    }

    override fun setFaceListener(listener: IFaceListener?) {
        log.info(CLASS, "setFaceListener " + listener)
        faceCameraManager.setFaceListener(listener)
    }

    override fun setFaceEnrollListener(enrollListener: IFaceEnrollListener?) {
        log.info(CLASS, "setFaceEnrollListener")
        faceCameraManager.setEnrollListener(enrollListener)
        facePalmCameraManager.setEnrollListener(enrollListener)
    }

    override fun stopFaceCamera() {
        log.info(CLASS, "stopFaceCamera")
        // The face-palm manager is not stopped here, though it shares the enroll and snapshot
        // calls.
        faceCameraManager.stop()
    }

    override fun enableFaceEnroll(value: Boolean) {
        log.info(CLASS, "enableFaceEnroll " + value)
        faceCameraManager.enableEnroll(value)
        facePalmCameraManager.enableEnrollFace(value)
    }

    override fun takeCameraSnapShot() {
        log.info(CLASS, "takeCameraSnapShot")
        faceCameraManager.snapshot()
        facePalmCameraManager.snapshot()
    }
}
