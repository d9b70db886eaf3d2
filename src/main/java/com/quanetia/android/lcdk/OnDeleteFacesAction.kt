/*
 * Hands the array of faces to the callback listener's delete handler, and yields null when no
 * listener is set.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.Face

internal class OnDeleteFacesAction(
    private val faces: Array<Face>
): () -> Unit? {
    override operator fun invoke(): Unit? {
        return PushManager.callbackListener?.onDeleteFaces(faces)
    }
}
