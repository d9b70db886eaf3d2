/*
 * Implements ILcdkAndroidEnv for a generic Android device. It starts settings and launcher
 * activities from the given Context, sends broadcasts to show or hide the system bars, and hands
 * shell commands, ADB properties and device identity to the injected helpers. The class is open,
 * so device-specific subclasses can override the UI, launcher, reboot and serial number methods
 * and reuse the rest. Each activity start sets FLAG_ACTIVITY_NEW_TASK because the Context need not
 * be an Activity.
 */
package com.quanetia.android.lcdk.androidenv

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.Log

import com.quanetia.android.lcdk.data.ZKDevice
import com.quanetia.android.lcdk.devices.common.ILcdkAndroidEnv
import com.quanetia.android.lcdk.usecases.android.GetQuaneTiaDevice

import java.io.IOException

open class AndroidEnv(
    private val context: Context,
    private val cmd: RunCommand,
    private val propertyCommands: PropertyCommands,
    private val secureSettings: SecureSettings,
    private val getQuaneTiaDevice: GetQuaneTiaDevice
) : ILcdkAndroidEnv {

    override fun openAndroidTimeSettings() {
        context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    override fun openAndroidDeveloperOptions() {
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    override fun openAndroidLauncher() {
        val componentName = ComponentName("com.android.launcher3", "com.android.launcher3.Launcher")
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // RESET_TASK_IF_NEEDED lets the system reset the launcher's existing task when it is
        // brought to the front.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        intent.component = componentName

        context.startActivity(intent)
    }

    override fun openAndroidWifiSettings() {
        context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    override fun openAndroidEthernetNetworkSettings() {
        openApp(
            component = ComponentName(
                "com.android.settings",
                "com.android.settings.ethernet.EthernetSettings"
            )
        )
    }

    override fun openAndroidMobileNetworkSettings() {
        openApp(component = ComponentName("com.android.phone", "com.android.phone.MobileNetworkSettings"))
    }

    override fun hideSystemUI() {
        // These are plain custom actions sent to no particular receiver, and the navigation and
        // status bars are requested separately.
        context.sendBroadcast(Intent("HIDE_NAVIGATION"))
        context.sendBroadcast(Intent("HIDE_STATUS"))
    }

    override fun showSystemUI() {
        context.sendBroadcast(Intent("SHOW_NAVIGATION"))
        context.sendBroadcast(Intent("SHOW_STATUS"))
    }

    /**
     *  Launches the given component, optionally asking Settings to show a specific fragment.
     */
    private fun openApp(component: ComponentName, extra: String? = null) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        intent.component = component
        // The fragment extra is added only when one is given; with null, the intent carries no
        // fragment request.
        extra?.also { intent.putExtra(":settings:show_fragment", it) }

        context.startActivity(intent)
    }

    override fun reboot() {
        // Any exception from the reboot call, such as a missing reboot permission, is logged under
        // the class name and swallowed, so callers get no failure signal. A null PowerManager also
        // does nothing.
        try {
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager?)?.reboot(null)
        } catch (e: Exception) {
            Log.e(
                javaClass.simpleName,
                "Reboot error: " + e.message
            )
        }
    }

    override fun getDeviceName(): ZKDevice = getQuaneTiaDevice()

    override fun getHardwareId(): String = Build.HARDWARE

    /**
     * Returns only the output text of the RunCommand result; its IOException and
     * InterruptedException are declared for Java callers.
     */
    @Throws(IOException::class, InterruptedException::class)
    override fun executeCommand(command: String): String = cmd.invoke(command).output

    override fun setAdbState(enabled: Boolean) {
        secureSettings.enableAdb(enabled)
    }

    override fun getAdbState(): String {
        return try {
            // Not running gives "OFF". Running with adbPort -1 gives "USB". Running with any other
            // port, for example 5555, gives "TCP". Any exception while reading the properties also
            // gives "OFF".
            if (propertyCommands.isAdbRunning)
                if (propertyCommands.adbPort == -1)
                    "USB"
                else
                    "TCP"
            else "OFF"
        } catch (e: Exception) {
            "OFF"
        }
    }

    override fun isAdbRunning(): Boolean = propertyCommands.isAdbRunning

    override fun getAdbPort(): Int = propertyCommands.adbPort

    /**
     * The base environment reports no serial number; AndroidEnvHorus overrides this.
     */
    override fun getSerialNumber(): String = ""

}
