/*
 * Asks DevicePolicyManager whether this package is the device owner, logs the answer and returns
 * it unchanged.
 */
package com.quanetia.android.lcdk.usecases.android

import android.app.admin.DevicePolicyManager
import android.content.Context

import com.quanetia.android.lcdk.log.ILog

class IsDeviceOwner(private val log: ILog) {

    // true when this app is the device owner
    operator fun invoke(context: Context): Boolean {
        val devicePolicyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        return devicePolicyManager.isDeviceOwnerApp(context.packageName).also { log.info(javaClass, "isDeviceOwner $it") }
    }
}
