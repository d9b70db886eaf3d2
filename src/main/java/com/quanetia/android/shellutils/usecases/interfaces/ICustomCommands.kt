/*
 * Declares running an arbitrary command string and starting or stopping ADB.
 */
package com.quanetia.android.shellutils.usecases.interfaces

interface ICustomCommands {

    fun customCommand(command: String)

    fun startAdb()

    fun stopAdb()
}
