package com.quanetia.android.lcdk.devices.horus

import com.quanetia.android.lcdk.devices.common.ILcdkServicePackages

/**
 * Fixed package names for the services on this device; each getter returns a constant string, so
 * repeated reads always match.
 */
class ServicePackagesHorus : ILcdkServicePackages {
    override val mcuServicePackageName: String
        get() = "com.quanetia.edk.system.service"
    override val faceServicePackageName: String
        get() = "com.quanetia.edk.face.service"
    override val fingerPrintServicePackageName: String
        get() = "com.quanetia.edk.finger.service"
    override val cardServicePackageName: String
        get() = ""
    override val palmServicePackageName: String
        get() = ""
    override val qrServicePackageName: String
        get() = "com.quanetia.edk.qrcode.service"
    override val temperatureServicePackageName: String
        get() = "com.quanetia.edk.temperature.service"
}
