/*
 * Stops processes through superuser shell commands. It can kill one process by pid with kill -9,
 * or force-stop every installed package under the filtered prefix except this app itself.
 */
package com.quanetia.android.shellutils.usecases

import android.app.Application

import com.quanetia.android.shellutils.usecases.interfaces.IKillCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand

class KillCommands(private val application: Application, private val run: IRunCommand) : IKillCommands {

    override fun killProcess(pid: Int) = run.runCommandAsSu("kill -9 $pid")

    // force-stops every installed com.quanetia app but this one
    override fun killQuanetiaApps() = application.packageManager.getInstalledPackages(0).map { it.packageName }
        .filter { it.startsWith("com.quanetia") && it != application.packageName }
        .forEach { run.runCommandAsSu("am force-stop $it") }
}
