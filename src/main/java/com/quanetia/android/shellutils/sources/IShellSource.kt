/*
 * Declares the device-level operations the app needs from a shell-capable source. These cover
 * running commands with or without superuser and reading their output, and opening system settings
 * screens and the launcher. They also cover controlling ADB, power, the host name, USB storage and
 * the system UI, and describing the device. Implementations decide how each operation is carried
 * out, and callers depend only on this contract.
 */
package com.quanetia.android.shellutils.sources

import com.quanetia.android.core.sdk.sources.domain.ADBState
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice
import com.quanetia.android.lcdk.data.MountVolume

import java.lang.reflect.InvocationTargetException

interface IShellSource {
    val device: QuaneTiaDevice
    fun isVisibleLightDevice(): Boolean
    fun executeCustomCommand(command: String): String
    fun runCommand(command: String)
    fun runCommandAsSu(command: String)
    fun runCommandResultString(command: String): String
    fun openAndroidTimeSettings()
    fun openAndroidDeverloperOptions()
    fun openAndroidLauncher()
    fun openAndroidWifiSettings()
    fun openAndroidEthernetSettings()
    fun openAndroidMobileNetworkSettings()
    fun getAdbState(): ADBState
    fun launchExternalApp(appPackage: String)
    fun homeButtonPress()
    fun reboot()
    fun powerOff()
    fun customCommand(command: String)
    fun stopAdb()
    fun startAdb()
    fun enablePowerOff(enable: Boolean)
    /**
     * These ADB and host-name members declare the reflection exceptions IllegalAccessException and
     * InvocationTargetException. Java callers must catch or declare them; Kotlin callers are not
     * forced to.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun isAdbRunning(): Boolean
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun getAdbPort(): Int
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun enableAdbOverTcp()
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun disableAdbOverTcp()
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun getHostName(): String
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun setHostName(hostName: String)
    fun getUsbStoragePath(): String?
    fun isUsbStorageConnected(): Boolean
    fun getUsbVolume(): MountVolume?
    fun showSystemUI()
    fun hideSystemUI()
}
