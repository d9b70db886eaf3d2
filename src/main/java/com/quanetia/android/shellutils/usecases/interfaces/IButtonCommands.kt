/*
 * Declares reboot, power-off and home-button actions on the device.
 */
package com.quanetia.android.shellutils.usecases.interfaces

interface IButtonCommands {

    fun reboot()

    fun powerOff()

    fun homeButtonPress()
}
