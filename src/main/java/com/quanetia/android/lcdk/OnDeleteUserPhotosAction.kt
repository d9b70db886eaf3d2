/*
 * Hands the array of user photos to the callback listener's delete handler, and yields null when
 * no listener is set.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.UserPhoto

internal class OnDeleteUserPhotosAction(
    private val images: Array<UserPhoto>
): () -> Unit? {
    override operator fun invoke(): Unit? {
        return PushManager.callbackListener?.onDeleteUserPhotos(images)
    }
}
