/*
 * Implements the face operations by forwarding each call to two Koin-injected camera managers,
 * logging every call first. Opening the camera reaches only the face camera manager, which returns
 * the overlay view. Enroll listener, enroll toggle and snapshot go to both managers, with the face
 * manager first. The face listener and stop go to the face manager alone.
 */
package com.quanetia.android.lcdk.devices.g4pro.face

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

/**
 * Face manager for the G4 Pro, delegating to the face and face-palm camera managers.
 */
class FaceManagerG4pro : ILcdkFace, KoinComponent {

    private val CLASS = this.javaClass
    /**
     * Both managers and the logger are resolved lazily by Koin on first use, not when this class
     * is constructed.
     */
    private val faceCameraManager by inject<FaceCameraManagerG4Pro>()
    protected val facePalmCameraManager by inject<FacePalmCameraManager>()
    protected val log by inject<ILog>()

    override fun openFaceCamera(activity: Activity, tvCamera: FrameLayout, minIdentfyScore: Float, enableIrCamera: Boolean, enableDualLiveness: Boolean, cameraWidth: Int, cameraHeight: Int): RectSurfaceView? {
        log.info(CLASS, "openCamera")

        // 270 and 90 are fixed here and are not taken from the caller; the other arguments pass
        // through unchanged.
        return faceCameraManager.invoke(activity, tvCamera, minIdentfyScore, 270, 90, enableIrCamera, enableDualLiveness, cameraWidth, cameraHeight)
    }

    override fun setFaceListener(listener: IFaceListener?) {
        log.info(CLASS, "setFaceListener $listener")

        faceCameraManager.setFaceListener(listener)
    }

    override fun setFaceEnrollListener(enrollListener: IFaceEnrollListener?) {
        log.info(CLASS, "setFaceEnrollListener")

        faceCameraManager.setEnrollListener(enrollListener)
        // The same listener, or null, is handed to both managers.
        facePalmCameraManager.setEnrollListener(enrollListener)
    }

    override fun stopFaceCamera() {
        log.info(CLASS, "stopFaceCamera")
        // Only the face camera manager is stopped; the face-palm manager gets no call here.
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
