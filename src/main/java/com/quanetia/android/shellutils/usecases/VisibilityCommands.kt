/*
 * Shows or hides the navigation bar and the status bar with plain action broadcasts sent from the
 * application context, one per bar, navigation first. No shell command is run for either
 * direction.
 */
package com.quanetia.android.shellutils.usecases

import android.app.Application
import android.content.Intent

import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import com.quanetia.android.shellutils.usecases.interfaces.IVisibilityCommands

/**
 * Sends the broadcasts the system bars' receiver listens to, as lcdk's AndroidEnv does.
 */
class VisibilityCommands(private val application: Application, private val run: IRunCommand) : IVisibilityCommands {

    override fun showSystemUI() {
        application.sendBroadcast(Intent("SHOW_NAVIGATION"))
        application.sendBroadcast(Intent("SHOW_STATUS"))
    }

    override fun hideSystemUI() {
        application.sendBroadcast(Intent("HIDE_NAVIGATION"))
        application.sendBroadcast(Intent("HIDE_STATUS"))
    }
}
