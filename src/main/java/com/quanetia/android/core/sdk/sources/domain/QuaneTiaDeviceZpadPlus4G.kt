package com.quanetia.android.core.sdk.sources.domain

import com.quanetia.android.shellutils.domain.IZKTecoDevice

/**
 * Interface implementation for the ZPAD Plus 4G device.
 *
 * This class provides device-specific information and configuration
 * for ZPAD Plus 4G devices. It implements the IZKTecoDevice interface
 * to allow standardized interaction with device-specific features.
 *
 * @param name The name of the ZPAD Plus 4G device
 */
class QuaneTiaDeviceZpadPlus4G(private val name: String): IZKTecoDevice {
    override fun name() = name
    override fun device() = QuaneTiaDevice.ZPAD_PLUS_4G
    /**
     * The parameter is "0" instead of the "-c" used elsewhere, for both normal and su commands;
     * both shells are su.
     */
    override fun normalParam(): String = "0"
    override fun suParam(): String = "0"
    override fun normalShell(): String = "su"
    override fun suShell(): String = "su"
}
