/*
 * Reports this device model's fixed capabilities: face recognition, dynamic card configuration,
 * storage permission and Ethernet are supported, while mobile is not.
 */
package com.quanetia.android.lcdk.devices.g4pro

import com.quanetia.android.lcdk.devices.common.IDeviceFeatures

class DeviceFeaturesG4Pro : IDeviceFeatures {
    override fun isFaceRecognitionSupported(): Boolean = true

    override fun isDynamicCardConfigSupported(): Boolean = true

    override fun isDeviceMobile(): Boolean = false

    override fun deviceRequiresStoragePermission(): Boolean {
        return true
    }

    override fun isEthernetSupported(): Boolean = true
}
