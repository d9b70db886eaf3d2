/*
 * Reports whether PushManager.service still holds unsent items, answering true when the service is
 * null.
 */
package com.quanetia.android.lcdk

internal object AreUnsentItemsAction: () -> Boolean {
    override operator fun invoke(): Boolean {
        return PushManager.service?.areUnsentItems() ?: return true
    }
}
