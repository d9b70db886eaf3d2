/*
 * Switches adb on or off by writing the global adb setting as 1 or 0 inside Trying.
 */
package com.quanetia.android.lcdk.androidenv

import android.content.Context
import android.provider.Settings

import com.quanetia.android.lcdk.usecases.android.Trying

class SecureSettings(private val context: Context, private val use: Trying) {

    // Needs WRITE_SECURE_SETTINGS; a refusal is logged by use
    fun enableAdb(enabled: Boolean) = use(javaClass, "enableAdb $enabled") {
        // The flag is also part of the label passed to use.
        Settings.Global.putInt(context.contentResolver, Settings.Global.ADB_ENABLED, if (enabled) 1 else 0)
    }
}
