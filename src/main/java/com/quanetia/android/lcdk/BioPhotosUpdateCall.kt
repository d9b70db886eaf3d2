/*
 * Hands its bio photos to PushManager's callback listener when invoked; does nothing without a
 * listener.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.BioPhoto

internal class BioPhotosUpdateCall(private val biophotos: Array<BioPhoto>)  : () -> Unit {
    override fun invoke() {
        PushManager.callbackListener?.onUpdateBioPhotos(biophotos)
    }
}
