/*
 * Declares power-off enablement, the host name and ADB-over-TCP control. Every member except
 * enablePowerOff declares IllegalAccessException and InvocationTargetException, the checked
 * exceptions of Java reflection, so Java callers must handle them.
 */
package com.quanetia.android.shellutils.usecases.interfaces

import java.lang.reflect.InvocationTargetException

interface IPropertyCommands {

    fun enablePowerOff(enable: Boolean)

    @get:Throws(IllegalAccessException::class, InvocationTargetException::class)
    @set:Throws(IllegalAccessException::class, InvocationTargetException::class)
    var hostName: String

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun enableAdbOverTcp()

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun disableAdbOverTcp()

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun isAdbRunning(): Boolean

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun getAdbPort(): Int

    /**
     * The ports are Strings, unlike the Int from getAdbPort; as non-const vals, Java reaches them
     * through Companion getters.
     */
    companion object {
        val DISABLE_ADB_PORT = "-1"
        val DEFAULT_ADB_PORT = "5555"
    }
}
