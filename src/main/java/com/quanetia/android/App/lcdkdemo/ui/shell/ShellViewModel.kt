/*
 * Forwards device, ADB and shell requests from the UI to the shared App.lcdk object; only command
 * execution adds handling of its own.
 */
package com.quanetia.android.App.lcdkdemo.ui.shell

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel

import com.quanetia.android.lcdkdemo.App
import com.quanetia.android.lcdkdemo.R

class ShellViewModel(private val app: Application) : AndroidViewModel(app) {

    fun getDeviceName() = App.lcdk.getDeviceName().deviceName

    fun getAdbState() = App.lcdk.getAdbState()

    fun getHardwareId() = App.lcdk.getHardwareId()

    /**
     * A blank command or any thrown Exception yields the invalid_command string, so no Exception
     * reaches the caller.
     */
    fun executeCommand(command: String) = try {
        if (command.isNotBlank()) App.lcdk.executeCommand(command)
        else app.getString(R.string.invalid_command)
    } catch (e: Exception) {
        Log.e(this::class.java.simpleName, e.message ?: "")
        app.getString(R.string.invalid_command)
    }

    fun isRunningAdb() = App.lcdk.isAdbRunning()

    fun getAdbPort() = App.lcdk.getAdbPort()

}
