/*
 * Hands its shortcut keys to PushManager's callback listener when invoked; does nothing without a
 * listener.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.ShortcutKey

internal class ShortcutKeysUpdateCall(private val items: Array<ShortcutKey>) : () -> Unit {
    override fun invoke() {
        PushManager.callbackListener?.onUpdateShortcutKeys(items)
    }
}
