/*
 * Runs shell commands for the other command classes. The shell binary and its flag come from a
 * per-model profile chosen once from the device. Every run reads the whole standard output and
 * then waits for the process to end. runCommand and runCommandAsSu drop that output, while
 * runCommandResultString and executeCustomCommand return it.
 */
package com.quanetia.android.shellutils.usecases

import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDeviceG4Pro
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDeviceRk3288
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDeviceUltima
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDeviceUnknown
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDeviceZpadPlus
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDeviceZpadPlus4G
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand

/**
 * Runs commands through the device's shell and parameter for normal and su commands.
 */
class RunCommand(override val device: QuaneTiaDevice) : IRunCommand {

    /**
     * Any device value not listed here, HORUS among them, falls to the unknown profile. Every
     * profile is built from the device's naming.
     */
    private val profile = when (device) {
        QuaneTiaDevice.G4_PRO -> QuaneTiaDeviceG4Pro(device.naming)
        QuaneTiaDevice.RK3288 -> QuaneTiaDeviceRk3288(device.naming)
        QuaneTiaDevice.ULTIMA -> QuaneTiaDeviceUltima(device.naming)
        QuaneTiaDevice.ZPAD_PLUS -> QuaneTiaDeviceZpadPlus(device.naming)
        QuaneTiaDevice.ZPAD_PLUS_4G -> QuaneTiaDeviceZpadPlus4G(device.naming)
        else -> QuaneTiaDeviceUnknown(device.naming)
    }

    // the devices with a visible-light face camera
    override fun isVisibleLightDevice(): Boolean = device == QuaneTiaDevice.G4_PRO || device == QuaneTiaDevice.HORUS

    override fun runCommandResultString(command: String): String = exec(profile.normalShell(), profile.normalParam(), command)

    override fun runCommand(command: String) {
        exec(profile.normalShell(), profile.normalParam(), command)
    }

    override fun runCommandAsSu(command: String) {
        exec(profile.suShell(), profile.suParam(), command)
    }

    // the command is a key code, e.g. "3" presses Home
    override fun executeCustomCommand(command: String): String = runCommandResultString("input keyevent $command")

    // Without a shell the command line runs by itself, split at blanks.
    private fun exec(shell: String, param: String, command: String): String {
        // With a shell, the whole command is one argument after param, so its quotes, pipes and
        // redirections are left for that shell to interpret.
        val process = if (shell.isEmpty()) Runtime.getRuntime().exec(command) else Runtime.getRuntime().exec(arrayOf(shell, param, command))
        // Stdout is read to its end before waitFor, so the child is never left blocked on a full
        // stdout pipe. The exit status is not checked.
        return process.inputStream.bufferedReader().use { it.readText() }.also { process.waitFor() }
    }
}
