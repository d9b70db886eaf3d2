/*
 * No-op ILcdkFace: opening the camera returns null and every other call does nothing, so callers
 * must handle a null view.
 */
package com.quanetia.android.lcdk.devices.common

import android.app.Activity
import android.widget.FrameLayout
import com.quanetia.android.lcdk.data.IFaceEnrollListener
import com.quanetia.android.lcdk.data.IFaceListener
import com.quanetia.android.lcdk.face.RectSurfaceView

class LcdkFaceManagerEmpty: ILcdkFace
{
    // An override cannot redeclare default values, so the ILcdkFace defaults for enableIrCamera
    // and enableDualLiveness still apply to callers.
    override fun openFaceCamera(activity: Activity, tvCamera: FrameLayout, minIdentfyScore: Float, enableIrCamera:Boolean, enableDualLiveness: Boolean, cameraWidth:Int, cameraHeight: Int): RectSurfaceView?
    {
        return null
    }
    override fun stopFaceCamera() {}
    override fun enableFaceEnroll(value: Boolean){}
    override fun takeCameraSnapShot(){}
    override fun setFaceEnrollListener(enrollListener: IFaceEnrollListener?){}
    override fun setFaceListener(listener: IFaceListener?){}
}
