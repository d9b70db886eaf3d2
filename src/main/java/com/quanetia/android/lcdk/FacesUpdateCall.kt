/*
 * Passes its faces to PushManager's callback listener when invoked; nothing happens without one.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.Face

internal class FacesUpdateCall (private val faces: Array<Face>) : () -> Unit {
    override fun invoke() {
        PushManager.callbackListener?.onUpdateFaces(faces)
    }
}
