/*
 * Turns button actions into a shell key code or a broadcast. The broadcasts carry custom reboot
 * and power-off actions, and no result comes back to the caller.
 */
package com.quanetia.android.shellutils.usecases

import android.content.Context
import android.content.Intent
import android.view.KeyEvent

import com.quanetia.android.shellutils.usecases.interfaces.IButtonCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand

class ButtonCommands(private val context: Context, private val runCommand: IRunCommand) :
    IButtonCommands {
    private val CUSTOM_POWER_OFF_ACTION = "com.quanetia.android.action.POWER_OFF"
    private val CUSTOM_REBOOT_ACTION = "com.quanetia.android.action.REBOOT"

    override fun homeButtonPress() {
        // Hands the numeric KEYCODE_HOME value, as text, to executeCustomCommand, and how that
        // text is run is up to IRunCommand.
        runCommand.executeCustomCommand(KeyEvent.KEYCODE_HOME.toString())
    }

    override fun reboot() {
        // Only a receiver registered for this action reacts; if none is registered, the broadcast
        // has no effect.
        context.sendBroadcast(Intent(CUSTOM_REBOOT_ACTION))
    }

    override fun powerOff() {
        context.sendBroadcast(Intent(CUSTOM_POWER_OFF_ACTION))
    }
}
