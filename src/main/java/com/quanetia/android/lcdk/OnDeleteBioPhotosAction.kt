/*
 * Hands the array of bio photos to the callback listener's delete handler, and yields null when no
 * listener is set.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.BioPhoto

internal class OnDeleteBioPhotosAction(
    private val biophotos: Array<BioPhoto>
): () -> Unit? {
    override operator fun invoke(): Unit? {
        return PushManager.callbackListener?.onDeleteBioPhotos(biophotos)
    }
}
