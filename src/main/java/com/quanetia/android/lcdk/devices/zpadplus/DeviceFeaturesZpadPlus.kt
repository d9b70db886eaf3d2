/*
 * Reports fixed capabilities for this device. Ethernet is supported, while storage permission,
 * mobile mode, face recognition and dynamic card configuration all return false whatever the
 * runtime state.
 */
package com.quanetia.android.lcdk.devices.zpadplus

import com.quanetia.android.lcdk.devices.common.IDeviceFeatures

class DeviceFeaturesZpadPlus: IDeviceFeatures {
    override fun isEthernetSupported(): Boolean {
        return true
    }

    override fun deviceRequiresStoragePermission(): Boolean {
        return false
    }

    override fun isDeviceMobile(): Boolean {
        return false
    }

    override fun isFaceRecognitionSupported(): Boolean {
        return false
    }

    override fun isDynamicCardConfigSupported(): Boolean {
       return false
    }
}
