/*
 * The host name and the adb TCP port are read and written by reflection, in this app's own
 * process, while the persistent power-off flag is written by a setprop shell run as su.
 * isAdbRunning compares the init state of adbd with running, and getAdbPort turns the port
 * property into a number.
 */
package com.quanetia.android.shellutils.usecases

import com.quanetia.android.shellutils.usecases.interfaces.IPropertyCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand

/**
 * System properties through the hidden SystemProperties API; the power-off flag is set as su.
 */
class PropertyCommands(private val run: IRunCommand) : IPropertyCommands {

    /**
     * Looked up once, when the object is built, so Class.forName fails construction if the class
     * is missing.
     */
    private val systemProperties = Class.forName("android.os.SystemProperties")

    override fun enablePowerOff(enable: Boolean) = run.runCommandAsSu("setprop persist.sys.power_off.enable ${if (enable) 1 else 0}")

    override var hostName: String
        get() = getProperty("net.hostname")
        set(value) = setProperty("net.hostname", value)

    override fun enableAdbOverTcp() = setProperty("service.adb.tcp.port", IPropertyCommands.DEFAULT_ADB_PORT)

    override fun disableAdbOverTcp() = setProperty("service.adb.tcp.port", IPropertyCommands.DISABLE_ADB_PORT)

    override fun isAdbRunning(): Boolean = getProperty("init.svc.adbd") == "running"

    /**
     * An unset port property reads as an empty string, so toIntOrNull gives null and the disable
     * port is returned as an Int.
     */
    override fun getAdbPort(): Int = getProperty("service.adb.tcp.port").toIntOrNull() ?: IPropertyCommands.DISABLE_ADB_PORT.toInt()

    private fun getProperty(key: String) = systemProperties.getMethod("get", String::class.java).invoke(null, key) as String

    private fun setProperty(key: String, value: String) {
        systemProperties.getMethod("set", String::class.java, String::class.java).invoke(null, key, value)
    }
}
