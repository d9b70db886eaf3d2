/*
 * Reports fixed capability flags for this device through IDeviceFeatures: it is mobile, has face
 * recognition and needs storage permission, but has no Ethernet and no dynamic card configuration.
 */
package com.quanetia.android.lcdk.devices.horus_c1

import com.quanetia.android.lcdk.devices.common.IDeviceFeatures

class DeviceFeaturesHorusC1 : IDeviceFeatures {
    override fun isDeviceMobile(): Boolean = true
    override fun isEthernetSupported(): Boolean = false
    override fun isDynamicCardConfigSupported(): Boolean = false
    override fun deviceRequiresStoragePermission(): Boolean = true
    override fun isFaceRecognitionSupported(): Boolean = true
}
