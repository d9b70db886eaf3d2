/*
 * Asks PushManager.service to clear its unsent items, and does nothing when the service is null.
 */
package com.quanetia.android.lcdk

internal object ClearUnsentItemsAction: () -> Unit {
    override operator fun invoke() {
        PushManager.service?.clearUnsentItems() ?: return
    }
}
