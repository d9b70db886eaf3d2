/*
 * Reports a fixed set of capabilities for the Horus E1: not mobile, no Ethernet and no dynamic
 * card configuration, but face recognition is supported and storage permission is required.
 */
package com.quanetia.android.lcdk.devices.horus_e1

import com.quanetia.android.lcdk.devices.common.IDeviceFeatures

/**
 * Características concretas para dispositivo HorusE1.
 *
 */
class DeviceFeaturesHorusE1 : IDeviceFeatures {
    override fun isDeviceMobile(): Boolean {
        return false
    }

    override fun isEthernetSupported(): Boolean {
        return false
    }

    override fun isFaceRecognitionSupported(): Boolean {
        return true
    }

    override fun isDynamicCardConfigSupported(): Boolean {
        return false
    }

    override fun deviceRequiresStoragePermission(): Boolean {
        return true
    }
}
