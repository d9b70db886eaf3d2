/*
 * Opens system settings screens, the launcher and other apps, and reports ADB state, choosing per
 * device between an Activity intent, a shell "am start" command or a package launch intent. The
 * device comes from exec.device each time, and on ZPAD_PLUS_4G most screens are opened only after
 * the system UI is shown through visibilityCommands. Every activity start uses
 * FLAG_ACTIVITY_NEW_TASK because the injected Context is not required to be an Activity.
 */
package com.quanetia.android.shellutils.usecases

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings

import com.quanetia.android.core.sdk.sources.domain.ADBState
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice
import com.quanetia.android.shellutils.usecases.interfaces.IAndroidActionCommands
import com.quanetia.android.shellutils.usecases.interfaces.IPropertyCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import com.quanetia.android.shellutils.usecases.interfaces.IVisibilityCommands

class AndroidActionCommands(
    private val context: Context,
    private val exec: IRunCommand,
    private var visibilityCommands: IVisibilityCommands,
    private val propertyCommands: IPropertyCommands,
) : IAndroidActionCommands {

    override fun openAndroidTimeSettings() {
        // Only ZPAD_PLUS_4G shows the system UI first; every other device opens the screen with
        // the UI left as it is.
        when (exec.device) {
            QuaneTiaDevice.ZPAD_PLUS_4G -> {
                visibilityCommands.showSystemUI()
            }
            else -> {}
        }
        // Starting an activity from a non-Activity Context without FLAG_ACTIVITY_NEW_TASK throws
        // an AndroidRuntimeException.
        context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    override fun openAndroidDeverloperOptions() {
        when (exec.device) {
            QuaneTiaDevice.ZPAD_PLUS_4G -> {
                visibilityCommands.showSystemUI()
            }
            else -> {}
        }
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    override fun openAndroidLauncher() {
        // launcher3 is the default target, and ZPAD_PLUS_4G is the only device that swaps in the
        // launcher2 component.
        var comp = ComponentName(
            "com.android.launcher3",
            "com.android.launcher3.Launcher"
        )
        when (exec.device) {
            QuaneTiaDevice.ZPAD_PLUS_4G -> {
                comp = ComponentName("com.android.launcher", "com.android.launcher2.Launcher")
            }
            else -> {}
        }
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            // Assigning flags replaces any flags set earlier, whereas the settings methods above
            // add to them.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            component = comp
        }
        context.startActivity(intent)
    }

    override fun openAndroidWifiSettings() {
        when (exec.device) {
            QuaneTiaDevice.ZPAD_PLUS_4G -> {
                visibilityCommands.showSystemUI()
            }
            else -> {}
        }
        context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /**
     * When fragmentClass is given it is passed as the ":settings:show_fragment" extra, but every
     * call in this class omits it, so only the component is set.
     */
    private fun openApp(componentName: ComponentName, fragmentClass: String? = null) {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            component = componentName
            if (fragmentClass != null) {
                putExtra(":settings:show_fragment", fragmentClass)
            }
        }
        context.startActivity(intent)
    }

    /**
     * Five outcomes: ZPAD_PLUS_4G shows the system UI and then opens the Ethernet activity; ZPAD
     * launches a separate package; RK3288 opens the Ethernet activity directly; G4_PRO does
     * nothing; any other device runs an "am start" shell command.
     */
    override fun openAndroidEthernetSettings() {
        when (exec.device) {
            QuaneTiaDevice.ZPAD_PLUS_4G -> {
                visibilityCommands.showSystemUI()
                openApp(ComponentName("com.android.settings", "com.android.settings.Settings\$EthernetSettingsActivity"))
            }
            QuaneTiaDevice.ZPAD -> {
                // launchExternalApp shows the system UI itself, so this branch also ends with the
                // UI visible.
                launchExternalApp("cn.ingenic.ethernet")
            }
            QuaneTiaDevice.RK3288 -> openApp(ComponentName("com.android.settings", "com.android.settings.Settings\$EthernetSettingsActivity"))
            QuaneTiaDevice.G4_PRO -> {
            }
            else -> {
                // This goes through the shell runner, not the Context, so it depends on
                // exec.runCommand being able to launch activities.
                exec.runCommand("am start -n com.android.settings/com.android.settings.SubSettings -e :settings:show_fragment com.android.settings.EthernetSettings")
            }
        }
    }

    override fun openAndroidMobileNetworkSettings() {
        when (exec.device) {
            QuaneTiaDevice.ZPAD -> {
                launchExternalApp("cn.ingenic.mobile")
            }
            else -> {
                openApp(ComponentName("com.android.phone", "com.android.phone.MobileNetworkSettings"))
            }
        }
    }

    /**
     * If adbd is running on the port equal to DISABLE_ADB_PORT the state is USB, if it is running
     * on any other port it is TCP, and if it is not running it is OFF. Any exception from either
     * property read also gives OFF, so a failed read cannot be told apart from a stopped daemon.
     */
    override fun getAdbState(): ADBState {
        return try {
            if (propertyCommands.isAdbRunning()) {
                if (propertyCommands.getAdbPort() == IPropertyCommands.DISABLE_ADB_PORT.toInt()) {
                    ADBState.USB
                } else {
                    ADBState.TCP
                }
            } else {
                ADBState.OFF
            }
        } catch (e: Exception) {
            ADBState.OFF
        }
    }

    override fun launchExternalApp(appPackage: String) {
        // The system UI is shown before the lookup, so it stays visible even when the package has
        // no launch intent.
        visibilityCommands.showSystemUI()
        // Returns null when the package is not installed or has no launcher activity; in that case
        // nothing is started and no error is raised. This intent gets no FLAG_ACTIVITY_NEW_TASK
        // here.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(appPackage)
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        }
    }
}
