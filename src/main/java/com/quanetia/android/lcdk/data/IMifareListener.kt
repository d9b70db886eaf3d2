/*
 * Reports whether writing or checking biometric data on a Mifare tag succeeded, along with the tag
 * string.
 */
package com.quanetia.android.lcdk.data

interface IMifareListener {
    fun onMifareBiometricWritten(success: Boolean, tag: String)
    fun onMifareBiometricChecked(success: Boolean, tag: String)
}
