package com.quanetia.android.core.sdk.sources.domain

import com.quanetia.android.shellutils.domain.IZKTecoDevice

/**
 * Interface implementation for an unknown or undetected device.
 *
 * This class provides default implementation for the IZKTecoDevice interface
 * when the device type cannot be determined. It returns empty values for the
 * normal shell methods and UNKNOWN for the device type.
 *
 * @param name The name of the unknown device
 */
class QuaneTiaDeviceUnknown(private val name: String): IZKTecoDevice {
    override fun name() = name
    override fun device() = QuaneTiaDevice.UNKNOWN
    /**
     * Only the su pair is set: su commands use su with "-c", while normal commands get an empty
     * shell and parameter.
     */
    override fun normalParam(): String = ""
    override fun suParam(): String = "-c"
    override fun normalShell(): String = ""
    override fun suShell(): String = "su"
}
