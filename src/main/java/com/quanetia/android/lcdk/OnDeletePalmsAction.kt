/*
 * Hands the array of palms to the callback listener's delete handler, and yields null when no
 * listener is set.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.Palm

internal class OnDeletePalmsAction(
    private val palms: Array<Palm>
): () -> Unit? {
    override operator fun invoke(): Unit? {
        return PushManager.callbackListener?.onDeletePalms(palms)
    }
}
