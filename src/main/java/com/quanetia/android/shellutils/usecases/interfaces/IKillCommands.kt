/*
 * Declares killing a process by pid and killing the Quanetia apps.
 */
package com.quanetia.android.shellutils.usecases.interfaces

interface IKillCommands {

    fun killProcess(pid: Int)

    fun killQuanetiaApps()
}
