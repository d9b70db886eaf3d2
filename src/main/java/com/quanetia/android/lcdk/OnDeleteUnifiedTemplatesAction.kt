/*
 * Hands the array of unified templates to the callback listener's delete handler, and yields null
 * when PushManager has no listener set.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.UnifiedTemplate

internal class OnDeleteUnifiedTemplatesAction(
    private val templates: Array<UnifiedTemplate>
): () -> Unit? {
    override operator fun invoke(): Unit? {
        return PushManager.callbackListener?.onDeleteUnifiedTemplates(templates)
    }
}
