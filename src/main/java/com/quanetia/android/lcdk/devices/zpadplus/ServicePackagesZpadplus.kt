package com.quanetia.android.lcdk.devices.zpadplus

import com.quanetia.android.lcdk.devices.common.ILcdkServicePackages

class ServicePackagesZpadplus : ILcdkServicePackages {

    /**
     * Every service on this device is in one package. Changing this value moves all service names
     * together.
     */
    private val core = "com.quanetia.android.core"

    override val cardServicePackageName: String
        get() = core

    override val fingerPrintServicePackageName: String
        get() = core

    override val faceServicePackageName: String
        get() = core

    override val temperatureServicePackageName: String
        get() = core

    override val qrServicePackageName: String
        get() = core

    override val mcuServicePackageName: String
        get() = core

    override val palmServicePackageName: String
        get() = core
}
