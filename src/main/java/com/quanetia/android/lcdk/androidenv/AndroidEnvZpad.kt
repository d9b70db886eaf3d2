/*
 * Adapts AndroidEnv for ZPad devices by routing system UI and reboot through the IHardwareSource.
 * It keeps the base settings, ADB and command behavior. Only the launcher is chosen here, by
 * comparing the reported device name.
 */
package com.quanetia.android.lcdk.androidenv

import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.quanetia.android.core.sdk.sources.IHardwareSource
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice
import com.quanetia.android.lcdk.devices.common.ILcdkAndroidEnv
import com.quanetia.android.lcdk.usecases.android.GetQuaneTiaDevice

class AndroidEnvZpad(
    private val context: Context,
    private val hardware: IHardwareSource,
    private val cmd: RunCommand,
    private val propertyCommands: PropertyCommands,
    private val secureSettings: SecureSettings,
    private val getQuaneTiaDevice: GetQuaneTiaDevice
) : AndroidEnv(context, cmd, propertyCommands, secureSettings, getQuaneTiaDevice), ILcdkAndroidEnv {


    override fun hideSystemUI() = hardware.hideSystemUI()

    override fun showSystemUI() = hardware.showSystemUI()

    override fun reboot() = hardware.reboot()

    override fun openAndroidLauncher() {
        val componentName = ComponentName("com.android.launcher3", "com.android.launcher3.Launcher")

        // ZPAD_PLUS_4G ships the legacy launcher
        ComponentName(
            "com.android.launcher",
            "com.android.launcher2.Launcher"
        ).run {
            context.startActivity(Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                // A device whose deviceName equals ZPAD_PLUS_4G.naming gets the run receiver,
                // which is the launcher2 component; any other device gets the Launcher3 component
                // built above.
                component = if (getQuaneTiaDevice().deviceName == QuaneTiaDevice.ZPAD_PLUS_4G.naming) {
                    this@run
                } else {
                    componentName
                }
            })
        }
    }
}
