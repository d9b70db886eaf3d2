package com.quanetia.android.core.sdk.sources.domain

import com.quanetia.android.shellutils.domain.IZKTecoDevice

/**
 * Interface implementation for the Ultima device.
 *
 * This class provides device-specific information and configuration
 * for Ultima devices. It implements the IZKTecoDevice interface
 * to allow standardized interaction with device-specific features.
 *
 * @param name The name of the Ultima device
 */
class QuaneTiaDeviceUltima(private val name: String): IZKTecoDevice {
    override fun name() = name
    override fun device() = QuaneTiaDevice.ULTIMA
    /**
     * Normal and su commands are built the same way here, su with "-c", so every command on this
     * device goes through su.
     */
    override fun normalParam(): String = "-c"
    override fun suParam(): String = "-c"
    override fun normalShell(): String = "su"
    override fun suShell(): String = "su"
}
