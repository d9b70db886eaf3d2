package com.quanetia.android.lcdk.usecases.android

import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context

/**
 * sets a global setting in the device
 * */
class SetGlobalSetting() {

    // sets the setting through the device policy manager as the given admin
    operator fun <T: DeviceAdminReceiver> invoke(context: Context, adminClass: Class<T>, settingName: String, value: String) {
        val devicePolicyManager =
            context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        val adminComponent = ComponentName(context, adminClass)
        // Throws SecurityException unless adminComponent is the device owner; nothing here catches
        // it, so callers must.
        devicePolicyManager.setGlobalSetting(adminComponent, settingName, value)
    }
}
