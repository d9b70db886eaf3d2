/*
 * Reboots the device, picking the API by platform level: from Android N on through the device
 * policy manager acting as the given admin receiver, and on older versions through the power
 * manager.
 */
package com.quanetia.android.lcdk.usecases.android

import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PowerManager

/**
 * reboots the device
 */
class Reboot() {

    // reboot the device
    operator fun <T: DeviceAdminReceiver> invoke(context: Context, adminClass: Class<T>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val dpm: DevicePolicyManager =
                context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            dpm.reboot(ComponentName(context, adminClass))
        } else {
            // The nullable cast means a missing power service skips the reboot without error.
            val pm: PowerManager? = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
            pm?.reboot(null)
        }
    }
}
