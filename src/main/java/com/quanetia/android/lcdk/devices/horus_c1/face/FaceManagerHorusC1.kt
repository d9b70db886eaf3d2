/*
 * Presents this device's face-recognition interface by logging each call and forwarding it to two
 * injected camera managers. Opening, stopping and the face listener go only to
 * FaceCameraManagerHorus. The enroll listener, the enroll switch and snapshots go to both it and
 * FacePalmCameraManager, so enrollment results from either manager reach the same listener.
 */
package com.quanetia.android.lcdk.devices.horus_c1.face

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

class FaceManagerHorusC1: ILcdkFace, KoinComponent {

    private val faceCameraManager: FaceCameraManagerHorus by inject()
    protected val facePalmCameraManager: FacePalmCameraManager by inject()

    protected val log: ILog by inject()
    private val CLASS: Class<*> = javaClass


    /**
     * Returns whatever the face camera manager builds. Not every argument is passed through: the
     * fixed values 90, 90, false and 2 are given in their place, so enableDualLiveness has no
     * effect here.
     */
    override fun openFaceCamera(
        activity: Activity,
        tvCamera: FrameLayout,
        minIdentfyScore: Float,
        enableIrCamera: Boolean,
        enableDualLiveness: Boolean,
        cameraWidth: Int,
        cameraHeight: Int
    ): RectSurfaceView? {
        log.info(CLASS, "openCamera")
        return faceCameraManager.invoke(
            activity,
            tvCamera,
            minIdentfyScore,
            90,
            90,
            enableIrCamera,
            false,
            cameraWidth,
            cameraHeight,
            2
        )
    }

    override fun setFaceListener(listener: IFaceListener?) {
        log.info(CLASS, "setFaceListener $listener")
        faceCameraManager.setFaceListener(listener)
    }

    override fun setFaceEnrollListener(enrollListener: IFaceEnrollListener?) {
        log.info(CLASS, "setFaceEnrollListener")
        faceCameraManager.setEnrollListener(enrollListener)
        facePalmCameraManager.setEnrollListener(enrollListener)

    }

    override fun stopFaceCamera() {
        log.info(CLASS, "stopFaceCamera")
        faceCameraManager.stop()
    }

    override fun enableFaceEnroll(value: Boolean) {
        log.info(CLASS, "enableFaceEnroll $value")
        faceCameraManager.enableEnroll(value)
        facePalmCameraManager.enableEnrollFace(value)
    }

    override fun takeCameraSnapShot() {
        log.info(CLASS, "takeCameraSnapShot")
        faceCameraManager.snapshot()
        facePalmCameraManager.snapshot()
    }
}
