/*
 * Declares the shell runner: the target device, running commands with or without su, and variants
 * that return output as a String.
 */
package com.quanetia.android.shellutils.usecases.interfaces

import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice

interface IRunCommand {

    val device: QuaneTiaDevice

    fun isVisibleLightDevice(): Boolean

    fun runCommandResultString(command: String) : String

    fun runCommand(command: String)

    fun runCommandAsSu(command: String)

    fun executeCustomCommand(command: String) : String
}
