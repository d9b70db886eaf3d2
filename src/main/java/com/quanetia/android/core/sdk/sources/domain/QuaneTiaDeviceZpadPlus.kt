package com.quanetia.android.core.sdk.sources.domain

import com.quanetia.android.shellutils.domain.IZKTecoDevice

/**
 * Interface implementation for the ZPAD Plus device.
 *
 * This class provides device-specific information and configuration
 * for ZPAD Plus devices. It implements the IZKTecoDevice interface
 * to allow standardized interaction with device-specific features.
 *
 * @param name The name of the ZPAD Plus device
 */
class QuaneTiaDeviceZpadPlus(private val name: String): IZKTecoDevice {
    override fun name() = name
    override fun device() = QuaneTiaDevice.ZPAD_PLUS
    /**
     * Both normal and su commands run through su with "-c", the same pair the Ultima returns, so
     * nothing runs without su.
     */
    override fun normalParam(): String = "-c"
    override fun suParam(): String = "-c"
    override fun normalShell(): String = "su"
    override fun suShell(): String = "su"
}
