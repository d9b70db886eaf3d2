package com.quanetia.android.lcdk.devices.g4pro

import com.quanetia.android.lcdk.devices.common.ILcdkServicePackages

/**
 * Android package names of the services this device uses, one per capability; each getter returns
 * the same constant string.
 */
class ServicePackagesG4pro: ILcdkServicePackages {
    override val mcuServicePackageName: String
        get() = "com.quanetia.edk.mcu.service"

    override val faceServicePackageName: String
        get() = "com.quanetia.edk.face.service"

    override val temperatureServicePackageName: String
        get() = "com.quanetia.edk.temperature.service"

    override val fingerPrintServicePackageName: String
        get() = "com.quanetia.edk.finger.service"

    override val qrServicePackageName: String
        get() = "com.quanetia.edk.qrcode.service"

    override val cardServicePackageName: String
        get() = "com.quanetia.edk.card.service"

    override val palmServicePackageName: String
        get() = "com.quanetia.edk.palm.service"
}
