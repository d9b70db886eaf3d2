/*
 * Specializes AndroidEnv for Horus devices by handling the system bars and the serial number
 * through ZkSystemManager shell commands instead of plain broadcasts. Bar changes run as
 * fire-and-forget coroutines on the injected dispatcher, all under one shared job. Callers
 * therefore return before the commands finish, and overlapping hide and show calls may complete in
 * any order if the dispatcher runs them in parallel. The launcher that opens depends on the device
 * that GetQuaneTiaDevice reports.
 */
package com.quanetia.android.lcdk.androidenv

import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.quanetia.android.lcdk.data.ZKDevice
import com.quanetia.android.lcdk.devices.common.ILcdkAndroidEnv
import com.quanetia.android.lcdk.usecases.android.GetQuaneTiaDevice
import com.quanetia.android.lcdk.usecases.android.Trying
import com.quanetia.edk.system.lib.ZkSystemManager
import com.quanetia.edk.system.lib.bean.ZkShellResult

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AndroidEnvHorus(
    private val context: Context,
    private val cmd: RunCommand,
    private val propertyCommands: PropertyCommands,
    private val secureSettings: SecureSettings,
    private val getQuaneTiaDevice: GetQuaneTiaDevice,
    private val trying: Trying,
    private val ioDispatcher: CoroutineDispatcher
) : AndroidEnv(context, cmd, propertyCommands, secureSettings, getQuaneTiaDevice), ILcdkAndroidEnv {

    private val CLASS: Class<AndroidEnvHorus> = javaClass

    /**
     * This is the parent job of every coroutine this class launches, so cancelling it stops
     * pending bar commands.
     */
    val lcdkJob: CompletableJob = Job()
    val scope: CoroutineScope = CoroutineScope(ioDispatcher + lcdkJob)

    override fun hideSystemUI() {
        scope.launch {
            trying(CLASS, "hideSystemUI") {
                // Navigation is hidden first and the status bar is locked second. Both steps run
                // inside one coroutine, so they run in sequence, and each command collects into
                // its own one-slot result list.
                val navigationResults = ArrayList<ZkShellResult>(1)
                ZkSystemManager.getInstance()
                    .executeCMD("am broadcast -a android.rfid.CONTROL_NAVIGATION --ez showNavigation false", navigationResults)
                val statusBarResults = ArrayList<ZkShellResult>(1)
                ZkSystemManager.getInstance()
                    .executeCMD("am broadcast -a android.rfid.DISABLE_STATUSBAR --ei lockStatus 65536", statusBarResults)
            }
        }
    }
    override fun showSystemUI() {
        scope.launch {
            trying(CLASS, "showSystemUI") {
                // This mirrors hideSystemUI: it shows navigation, then sets the status bar
                // lockStatus back to 0.
                val navigationResults = ArrayList<ZkShellResult>(1)
                ZkSystemManager.getInstance()
                    .executeCMD("am broadcast -a android.rfid.CONTROL_NAVIGATION --ez showNavigation true", navigationResults)

                val statusBarResults= ArrayList<ZkShellResult>(1)
                ZkSystemManager.getInstance()
                    .executeCMD("am broadcast -a android.rfid.DISABLE_STATUSBAR --ei lockStatus 0", statusBarResults)
            }
        }
    }

    override fun getSerialNumber(): String = trying.invokes(CLASS, "gerSerialNumber") {
        val result = ArrayList<ZkShellResult>(1)
        // A return code of 0 counts as success, and the serial is read from the successMsg of the
        // first collected result; any other code gives an empty serial.
        if (ZkSystemManager.getInstance().executeCMD("device_config get QUANETIA ~SerialNumber", result) == 0)
            result[0].successMsg!!
        else
            ""
    }

    override fun openAndroidLauncher() {
        // HORUS_E1 keeps the base Launcher3 activity. Every other device starts the SearchLauncher
        // activity in the same launcher3 package, with the same flags as the base class.
        if (getQuaneTiaDevice() == ZKDevice.HORUS_E1)
            super.openAndroidLauncher()
        else {
            val componentName = ComponentName("com.android.launcher3", "com.android.searchlauncher.SearchLauncher")
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            intent.component = componentName

            context.startActivity(intent)
        }
    }
}
