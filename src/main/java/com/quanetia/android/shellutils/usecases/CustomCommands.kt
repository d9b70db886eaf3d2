/*
 * Passes shell command strings unchanged to IRunCommand.runCommand, and includes the fixed adbd
 * stop and start commands that ShellSource uses to restart adbd.
 */
package com.quanetia.android.shellutils.usecases

import android.content.Context

import com.quanetia.android.shellutils.usecases.interfaces.IAndroidActionCommands
import com.quanetia.android.shellutils.usecases.interfaces.ICustomCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand

class CustomCommands(
    private val context: Context,
    private val exec: IRunCommand,
    private val androidActionCommands: IAndroidActionCommands,
) : ICustomCommands {

    override fun customCommand(command: String) {
        exec.runCommand(command)
    }

    override fun stopAdb() {
        // ShellSource calls this and then startAdb after each ADB over TCP change, so that adbd
        // picks up the new setting.
        exec.runCommand("stop adbd")
    }

    override fun startAdb() {
        exec.runCommand("start adbd")
    }
}
