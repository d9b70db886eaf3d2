/*
 * Decides for one detected face whether it is already enrolled or ready for enrolment. A prior
 * identification at or above the threshold ends the work at once. Otherwise the NV21 frame becomes
 * a bitmap and goes through the face manager again to get a feature. Only a successful detection
 * that yields a feature reaches the listener.
 */
package com.quanetia.android.lcdk.devices.g4pro.face

import android.content.Context
import com.quanetia.android.lcdk.data.IFaceEnrollListener
import com.quanetia.android.lcdk.face.FaceError
import com.quanetia.liveface562.ZkFaceManager
import com.quanetia.liveface562.bean.Face
import com.quanetia.liveface562.bean.IdentifyInfo
import com.quanetia.liveface562.bean.ZkDetectInfo
import com.quanetia.liveface562.util.ZkBitmapUtils

class EnrollFace(private val context: Context) {
    /**
     * A face identified with at least minIdentifyScore is already enrolled; any other face is offered
     * for enrolment with its picture and feature. A frame whose feature cannot be taken is skipped.
     */
    operator fun invoke(face: Face, identifyInfo: IdentifyInfo?, minIdentifyScore: Float, nv21: ByteArray,
                        width: Int, height: Int, listener: IFaceEnrollListener?) {
        if (identifyInfo != null && identifyInfo.identifyScore >= minIdentifyScore) {
            listener?.onFaceAlreadyEnrolled(identifyInfo.pin, identifyInfo.identifyScore, identifyInfo.livenessScore)
            return
        }
        // Conversion comes before detection, so a frame that cannot become a bitmap is dropped
        // without a detection call.
        val bitmap = ZkBitmapUtils.nv21ToBitmap(nv21, width, height) ?: return
        val info = arrayOfNulls<ZkDetectInfo>(1)
        val ret = ZkFaceManager.getInstance().detectFromNV21(nv21, width, height, info)
        // On -1004 the service is bound again, but this frame is still dropped by the check below.
        if (ret == -1004) ZkFaceManager.getInstance().bindService(context)
        val feature = info[0]?.message
        if (ret != 0 || feature == null) return
        listener?.onFaceReadyForEnroll(face.rect, face.blur, face.pose?.roll, face.pose?.pitch, face.pose?.yaw, null,
            bitmap, feature, FaceError.NO_ERROR)
    }
}
