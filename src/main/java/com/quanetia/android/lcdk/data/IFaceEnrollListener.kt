/*
 * Callbacks for face enrollment: either the face already matches an enrolled pin, with its scores,
 * or it is ready to enroll, with its bitmap, feature bytes and an error code.
 */
package com.quanetia.android.lcdk.data

import android.graphics.Bitmap
import android.graphics.Rect
import com.quanetia.android.lcdk.face.FaceError
import com.quanetia.android.lcdk.face.FaceMask

interface IFaceEnrollListener {
    fun onFaceAlreadyEnrolled(pin: String, identifyScore: Float, livenessScore: Float)
    fun onFaceReadyForEnroll(
        rect: Rect?, blur: Float?, roll: Float?, pitch: Float?, yaw: Float?, mask: FaceMask?,
        bitmap: Bitmap, feature: ByteArray, faceError: FaceError
    )
}
