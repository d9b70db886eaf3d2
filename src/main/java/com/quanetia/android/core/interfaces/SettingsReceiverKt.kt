@file:JvmName("SettingsReceiverKt")

package com.quanetia.android.core.interfaces

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Send a broadcast about settings changed.
 * @param context The context to send broadcast.
 */
fun sendSettingsBroadcast(context: Context, key: String, newValue: String?, oldValue: String?) {
    // Values go as string extras because the receiver reads them with getStringExtra. No target
    // package is set, so every receiver registered for the action gets it.
    val intent = Intent(SettingsReceiver.ACTION_SETTINGS_CHANGE)
    intent.putExtras(Bundle().apply {
        putString(SettingsReceiver.SETTINGS_CHANGE_KEY, key)
        putString(SettingsReceiver.SETTINGS_CHANGE_NEW_VALUE, newValue)
        putString(SettingsReceiver.SETTINGS_CHANGE_OLD_VALUE, oldValue)
    })
    context.sendBroadcast(intent)
}
