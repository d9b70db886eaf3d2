/*
 * Contract for a face camera: opening it inside a FrameLayout returns a RectSurfaceView or null,
 * and enroll and face results go to the listeners set here.
 */
package com.quanetia.android.lcdk.devices.common

import android.app.Activity
import android.widget.FrameLayout
import com.quanetia.android.lcdk.data.IFaceEnrollListener
import com.quanetia.android.lcdk.data.IFaceListener
import com.quanetia.android.lcdk.face.RectSurfaceView

interface ILcdkFace
{
    // enableIrCamera and enableDualLiveness have defaults, but cameraWidth and cameraHeight come
    // after them without defaults, so a caller who relies on the defaults must pass the camera
    // size by name.
    fun openFaceCamera(activity: Activity, tvCamera: FrameLayout, minIdentfyScore: Float, enableIrCamera: Boolean = false, enableDualLiveness: Boolean = true, cameraWidth: Int, cameraHeight: Int): RectSurfaceView?
    fun stopFaceCamera()
    fun enableFaceEnroll(value: Boolean)
    fun takeCameraSnapShot()
    fun setFaceEnrollListener(enrollListener: IFaceEnrollListener?)
    fun setFaceListener(listener: IFaceListener?)
}
