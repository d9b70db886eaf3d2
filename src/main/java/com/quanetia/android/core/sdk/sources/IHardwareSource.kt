/*
 * Reports device identity and hardware features, and sends system commands, all through the
 * Koin-injected Provider. The serial number, MCU version and feature flags are read from
 * SettingsProvider with an empty or false default. The skilid version, the system UI commands and
 * reboot are named provider calls.
 */
package com.quanetia.android.core.sdk.sources

import com.quanetia.android.core.interfaces.SettingsInterface.CommonKeys
import com.quanetia.android.core.interfaces.SettingsProvider
import com.quanetia.android.lcdk.devices.zpadplus.library.Provider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IHardwareSource : KoinComponent {
    private val provider: Provider by inject()
    /**
     * Built on first use, from the injected provider.
     */
    private val settings by lazy { SettingsProvider(provider) }

    fun serialNumber() = settings[CommonKeys.SERIAL_NUMBER.key, ""] as String
    fun getSkilIdVersion() = provider("skilid-version") as String?
    fun getMcuVersion() = settings[CommonKeys.MCU.key, ""] as String
    fun deviceHasRFID() = settings[CommonKeys.DEVICE_RFID.key, false] as Boolean
    fun deviceHasQRBarReader() = settings[CommonKeys.QRBAR_READER.key, false] as Boolean
    fun deviceHasPalmReader() = settings[CommonKeys.PALM_READER.key, false] as Boolean
    fun hideSystemUI() { provider("hide-system-ui") }
    fun showSystemUI() { provider("show-system-ui") }
    fun reboot() { provider("reboot") }
}
