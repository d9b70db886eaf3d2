package com.quanetia.android.lcdk.devices.horus_c1

import com.quanetia.android.lcdk.devices.common.IDeviceFeatures

/**
 * Every flag here is a constant, so this device's features never change at runtime.
 */
class DeviceFeaturesHorusC1 : IDeviceFeatures {
    override val isDeviceMobile: Boolean
        get() = true
    override val isEthernetSupported: Boolean
        get() = false
    override val isDynamicCardConfigSupported: Boolean
        get() = false
    override fun deviceRequiresStoragePermission(): Boolean = true
    override val isFaceRecognitionSupported: Boolean
        get() = true
}
