package com.quanetia.android.core.sdk.sources.domain

import com.quanetia.android.shellutils.domain.IZKTecoDevice

/**
 * Interface implementation for the RK3288 device.
 *
 * This class provides device-specific information and configuration
 * for RK3288 devices. It implements the IZKTecoDevice interface
 * to allow standardized interaction with device-specific features.
 *
 * @param name The name of the RK3288 device
 */
class QuaneTiaDeviceRk3288(private val name: String): IZKTecoDevice {
    override fun name() = name
    override fun device() = QuaneTiaDevice.RK3288
    override fun normalParam(): String = ""
    override fun suParam(): String = ""
    override fun normalShell(): String = ""
    override fun suShell(): String = ""
}
