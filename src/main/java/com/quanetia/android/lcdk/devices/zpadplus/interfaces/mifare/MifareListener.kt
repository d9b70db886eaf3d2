/*
 * Callbacks that report a success flag and a tag string for checked and written events.
 */
package com.quanetia.android.lcdk.devices.zpadplus.interfaces.mifare

interface MifareListener {
    fun onMifareBiometricChecked(success: Boolean, tag: String)
    fun onMifareBiometricWritten(success: Boolean, tag: String)

}
