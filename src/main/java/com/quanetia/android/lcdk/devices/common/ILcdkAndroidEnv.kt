/*
 * Contract for platform-level device control: hardware identity and name queries, reboot, shell
 * command execution, ADB state and port, opening system settings screens, and hiding or showing
 * the system UI.
 */
package com.quanetia.android.lcdk.devices.common

import com.quanetia.android.lcdk.data.ZKDevice
import java.io.IOException

interface ILcdkAndroidEnv
{
    fun getHardwareId(): String
    fun getSerialNumber(): String
    fun getDeviceName(): ZKDevice
    fun reboot()
    // In Kotlin, @Throws only adds a throws clause for Java callers and does not force Kotlin
    // callers to catch.
    @Throws(IOException::class, InterruptedException::class)
    fun executeCommand(command: String): String
    fun getAdbState(): String
    fun setAdbState(enabled: Boolean)
    fun isAdbRunning(): Boolean
    fun getAdbPort(): Int
    fun openAndroidLauncher()
    fun openAndroidDeveloperOptions()
    fun openAndroidWifiSettings()
    fun openAndroidEthernetNetworkSettings()
    fun openAndroidMobileNetworkSettings()
    fun openAndroidTimeSettings()
    fun hideSystemUI()
    fun showSystemUI()
}
