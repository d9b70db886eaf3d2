/*
 * Sets the time zone through DevicePolicyManager.setTimeZone for the admin component adminClass,
 * and returns that call's boolean unchanged.
 */
package com.quanetia.android.lcdk.usecases.android

import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context

/**
 * sets the system time zone in the device
 */
class SetSystemTimeZone() {

    // sets the time zone (e.g. "Europe/Madrid") through the device policy manager as the given admin
    operator fun <T: DeviceAdminReceiver> invoke(context: Context, adminClass: Class<T>, timeZone: String): Boolean {
        val devicePolicyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        // The zone id is passed through without checks, and the component's package comes from
        // context, as in SetSystemTime.
        return devicePolicyManager.setTimeZone(ComponentName(context, adminClass), timeZone)
    }
}
