/*
 * Callbacks for live face recognition, with light changes inherited from ILightListener, so every
 * implementor must also handle onLigthAccuracyChanged.
 */
package com.quanetia.android.lcdk.data

import android.graphics.Bitmap
import android.graphics.Rect
import com.quanetia.android.lcdk.face.FaceError
import com.quanetia.android.lcdk.face.FaceMask

interface IFaceListener : ILightListener {
    /**
     * Any measurement, the pin and both scores may be null, so a face can be reported with no
     * match; faceError is never null.
     */
    fun onFaceDetected(
        rect: Rect?, blur: Float?, roll: Float?, pitch: Float?, yaw: Float?, mask: FaceMask?,
        pin: String?, identifyScore: Float?, livenessScore: Float?, faceError: FaceError
    ): Boolean

    fun onFaceBitmaVerified(bitmap: Bitmap)
    fun onFaceIsNotLongerDetected()

    fun onSnapshot(bitmap: Bitmap)
}
