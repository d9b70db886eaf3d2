/*
 * Presents one shell-and-system facade by forwarding every IShellSource call to one of the
 * injected command objects, so the class holds no logic of its own beyond wiring. Most calls go to
 * a constructor dependency, while the shell runner is pulled lazily from Koin. The two ADB over
 * TCP toggles are the only composite methods: they change a property through propertyCommands and
 * then restart adbd through this class's own stopAdb and startAdb, which reach CustomCommands.
 */
package com.quanetia.android.shellutils.sources

import com.quanetia.android.core.sdk.sources.domain.ADBState
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice
import com.quanetia.android.lcdk.data.MountVolume
import com.quanetia.android.shellutils.usecases.interfaces.IAndroidActionCommands
import com.quanetia.android.shellutils.usecases.interfaces.IButtonCommands
import com.quanetia.android.shellutils.usecases.interfaces.ICustomCommands
import com.quanetia.android.shellutils.usecases.interfaces.INetworkCommands
import com.quanetia.android.shellutils.usecases.interfaces.IPropertyCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import com.quanetia.android.shellutils.usecases.interfaces.IUsbStorageCommands
import com.quanetia.android.shellutils.usecases.interfaces.IVisibilityCommands

import java.lang.reflect.InvocationTargetException

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShellSource(
    private val androidActionCommands: IAndroidActionCommands,
    private val buttonCommands: IButtonCommands,
    private val customCommands: ICustomCommands,
    private val propertyCommands: IPropertyCommands,
    private val usbStorageCommands: IUsbStorageCommands,
    private val visibilityCommands: IVisibilityCommands,
    private val networkCommands: INetworkCommands,
) : IShellSource, KoinComponent {

    /**
     * Resolved from Koin on first access rather than passed in, so Koin must be started with an
     * IRunCommand binding before any member that reads it is called, or that first access fails.
     */
    private val runCommand: IRunCommand by inject()

    /**
     * Read through to runCommand on every access with nothing cached here, so this always reports
     * whatever device the runner currently reports.
     */
    override val device: QuaneTiaDevice get() = runCommand.device

    override fun isVisibleLightDevice(): Boolean = runCommand.isVisibleLightDevice()

    override fun executeCustomCommand(command: String): String =
        runCommand.executeCustomCommand(command)

    override fun runCommand(command: String) {
        runCommand.runCommand(command)
    }

    override fun runCommandAsSu(command: String) {
        runCommand.runCommandAsSu(command)
    }

    override fun runCommandResultString(command: String): String =
        runCommand.runCommandResultString(command)

    override fun openAndroidTimeSettings() {
        androidActionCommands.openAndroidTimeSettings()
    }

    override fun openAndroidDeverloperOptions() {
        androidActionCommands.openAndroidDeverloperOptions()
    }

    override fun openAndroidLauncher() {
        androidActionCommands.openAndroidLauncher()
    }

    override fun openAndroidWifiSettings() {
        androidActionCommands.openAndroidWifiSettings()
    }

    override fun openAndroidEthernetSettings() {
        androidActionCommands.openAndroidEthernetSettings()
    }

    override fun openAndroidMobileNetworkSettings() {
        androidActionCommands.openAndroidMobileNetworkSettings()
    }

    override fun getAdbState(): ADBState = androidActionCommands.getAdbState()

    override fun launchExternalApp(appPackage: String) {
        androidActionCommands.launchExternalApp(appPackage)
    }

    override fun homeButtonPress() {
        buttonCommands.homeButtonPress()
    }

    override fun reboot() {
        buttonCommands.reboot()
    }

    override fun powerOff() {
        buttonCommands.powerOff()
    }

    override fun customCommand(command: String) {
        customCommands.customCommand(command)
    }

    override fun stopAdb() {
        customCommands.stopAdb()
    }

    override fun startAdb() {
        customCommands.startAdb()
    }

    override fun enablePowerOff(enable: Boolean) {
        propertyCommands.enablePowerOff(enable)
    }

    /**
     * Exceptions from propertyCommands are not caught here and reach the caller, unlike
     * getAdbState in AndroidActionCommands, which turns any failure into OFF.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun isAdbRunning(): Boolean = propertyCommands.isAdbRunning()

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun getAdbPort(): Int = propertyCommands.getAdbPort()

    // adbd has to be restarted for the new port setting to take effect
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun enableAdbOverTcp() {
        // The property has to be written before the restart so the new adbd reads it; if this call
        // throws, the following two steps are skipped and adbd keeps running with its old setting.
        propertyCommands.enableAdbOverTcp()
        // Goes through customCommands, which sends "stop adbd" and then "start adbd" to the shell
        // runner.
        stopAdb()
        startAdb()
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun disableAdbOverTcp() {
        // Same write, stop and start order as enableAdbOverTcp; getAdbState later reports USB once
        // the port equals IPropertyCommands.DISABLE_ADB_PORT.
        propertyCommands.disableAdbOverTcp()
        stopAdb()
        startAdb()
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun getHostName(): String {
        // hostName is a property on propertyCommands, so this getter and setHostName both go
        // through that object's accessor, which can throw the declared reflection exceptions.
        return propertyCommands.hostName
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun setHostName(hostName: String) {
        propertyCommands.hostName = hostName
    }

    /**
     * The three USB storage calls pass nulls straight through, so a caller has to handle a missing
     * path or volume itself.
     */
    override fun getUsbStoragePath(): String? = usbStorageCommands.getUsbStoragePath()

    override fun isUsbStorageConnected(): Boolean = usbStorageCommands.isUsbStorageConnected()

    override fun getUsbVolume(): MountVolume? = usbStorageCommands.getUsbVolume()

    /**
     * Both visibility calls are also used internally by AndroidActionCommands before it opens
     * settings screens or external apps.
     */
    override fun showSystemUI() {
        visibilityCommands.showSystemUI()
    }

    override fun hideSystemUI() {
        visibilityCommands.hideSystemUI()
    }
}
