package com.quanetia.android.core.sdk.sources.domain

import com.quanetia.android.shellutils.domain.IZKTecoDevice

/**
 * Interface implementation for the QuaneTia G4 Pro device.
 *
 * This class provides device-specific information and configuration
 * for QuaneTia G4 Pro devices. It implements the IZKTecoDevice interface
 * to allow standardized interaction with device-specific features.
 *
 * @param name The name of the G4 Pro device
 */
class QuaneTiaDeviceG4Pro(private val name: String): IZKTecoDevice {
    /**
     * All four shell values are empty strings, so this device specifies no shell program and no
     * parameter for either mode.
     */
    override fun name() = name
    override fun device() = QuaneTiaDevice.G4_PRO
    /**
     * Only the device value differs from the G4 Pro: shells and parameters are empty for both
     * normal and su commands.
     */
    override fun normalParam(): String = ""
    override fun suParam(): String = ""
    override fun normalShell(): String = ""
    override fun suShell(): String = ""
}
