/*
 * Calls syncronize on the PushManager service, and does nothing while no service is set.
 */
package com.quanetia.android.lcdk

object PushManagerSyncronizeAction : () -> Unit {
    override fun invoke() {
        PushManager.service?.syncronize()
    }
}
