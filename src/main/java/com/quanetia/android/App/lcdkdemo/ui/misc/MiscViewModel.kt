/*
 * Passes one-shot device actions, such as opening Android settings screens or the launcher,
 * showing or hiding the system UI, and rebooting, to App.lcdk. It adds no state or checks, and
 * each method returns whatever the SDK call returns.
 */
package com.quanetia.android.App.lcdkdemo.ui.misc

import androidx.lifecycle.ViewModel

import com.quanetia.android.lcdkdemo.App

class MiscViewModel: ViewModel() {
    fun openAndroidDeveloperOptions() = App.lcdk.openAndroidDeveloperOptions()
    fun openAndroidLauncher() = App.lcdk.openAndroidLauncher()
    fun openAndroidMobileNetworkSettings() = App.lcdk.openAndroidMobileNetworkSettings()
    fun openAndroidTimeSettings() = App.lcdk.openAndroidTimeSettings()
    fun openAndroidWifiSettings() = App.lcdk.openAndroidWifiSettings()
    fun hideSystemUI() = App.lcdk.hideSystemUI()
    fun showSystemUI() = App.lcdk.showSystemUI()
    fun reboot() = App.lcdk.reboot()
}
