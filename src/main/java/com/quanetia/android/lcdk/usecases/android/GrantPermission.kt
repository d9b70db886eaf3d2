/*
 * Asks DevicePolicyManager to set another package's runtime permission to granted, acting as the
 * given DeviceAdminReceiver component, and returns the manager's boolean result. The platform
 * accepts this only when that admin is the device or profile owner and throws SecurityException
 * otherwise.
 */
package com.quanetia.android.lcdk.usecases.android

import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context

class GrantPermission(
    private val context: Context,
) {

    operator fun <T : DeviceAdminReceiver> invoke(
        packageName: String,
        permission: String,
        adminClass: Class<T>
    ): Boolean {
        val devicePolicyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        return devicePolicyManager.setPermissionGrantState(
            ComponentName(context, adminClass),
            packageName, permission, DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED
        )
    }
}
