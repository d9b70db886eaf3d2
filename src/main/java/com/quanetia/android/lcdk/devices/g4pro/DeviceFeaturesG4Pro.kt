package com.quanetia.android.lcdk.devices.g4pro

import com.quanetia.android.lcdk.devices.common.IDeviceFeatures

/**
 * Fixed capabilities for this device: every flag is a constant, so nothing is probed at runtime.
 */
class DeviceFeaturesG4Pro : IDeviceFeatures {
    override val isFaceRecognitionSupported: Boolean
        get() = true

    override val  isDynamicCardConfigSupported: Boolean
        get() = true

    override val  isDeviceMobile: Boolean
        get() = false

    override fun deviceRequiresStoragePermission(): Boolean {
        return true
    }

    override val  isEthernetSupported: Boolean
        get() = true
}
