/*
 * Passes its palms to PushManager's callback listener when invoked; nothing happens without one.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.Palm

internal class PalmsUpdateCall(private val palms: Array<Palm>) : () -> Unit {
    override fun invoke() {
        PushManager.callbackListener?.onUpdatePalms(palms)
    }
}
