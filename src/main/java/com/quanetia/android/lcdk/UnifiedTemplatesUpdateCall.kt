/*
 * Hands its unified templates to PushManager's callback listener when invoked; does nothing if no
 * listener is set.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.UnifiedTemplate

internal class UnifiedTemplatesUpdateCall(private val templates: Array<UnifiedTemplate>) : () -> Unit {
    override fun invoke() {
        PushManager.callbackListener?.onUpdateUnifiedTemplates(templates)
    }
}
