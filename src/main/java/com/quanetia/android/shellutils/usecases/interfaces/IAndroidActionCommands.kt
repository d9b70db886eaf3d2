/*
 * Declares device actions: reading the ADB state, opening Android settings screens or the
 * launcher, and launching another app by package name.
 */
package com.quanetia.android.shellutils.usecases.interfaces

import com.quanetia.android.core.sdk.sources.domain.ADBState

interface IAndroidActionCommands {

    fun getAdbState(): ADBState

    fun openAndroidWifiSettings()

    fun openAndroidDeverloperOptions()

    fun launchExternalApp(appPackage: String)

    fun openAndroidLauncher()

    fun openAndroidTimeSettings()

    fun openAndroidMobileNetworkSettings()

    fun openAndroidEthernetSettings()
}
