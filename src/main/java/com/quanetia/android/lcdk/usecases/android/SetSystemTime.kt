/*
 * Sets the wall clock through DevicePolicyManager.setTime, naming adminClass as the admin
 * component, and returns the boolean from that call unchanged.
 */
package com.quanetia.android.lcdk.usecases.android

import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context

/**
 * sets the system clock in the device
 */
class SetSystemTime() {

    // sets the time through the device policy manager as the given admin (device owner only)
    operator fun <T: DeviceAdminReceiver> invoke(context: Context, adminClass: Class<T>, millis: Long): Boolean {
        val devicePolicyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        // ComponentName(context, adminClass) takes its package from context, so adminClass must be
        // a receiver of this app; millis is in epoch milliseconds.
        return devicePolicyManager.setTime(ComponentName(context, adminClass), millis)
    }
}
