/*
 * Hands its user photos to PushManager's callback listener when invoked; does nothing without a
 * listener.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.UserPhoto

internal class UserPhotosUpdateCall(private val images: Array<UserPhoto>)  : () -> Unit {
    override fun invoke() {
        PushManager.callbackListener?.onUpdateUserPhotos(images)
    }
}
