/*
 * Turns settings-change broadcasts into onSettingsChanged calls, and sendSettingsBroadcast builds
 * the matching intent with the key, new-value and old-value extras.
 */
package com.quanetia.android.core.interfaces

import android.content.Context
import android.content.Intent

/**
 * A broadcast receiver implementation that use the interface to notify settings changed.
 */
open class SettingsReceiver(private val settingsListener: SettingsListener) : AbstractBroadcastReceiver() {
    override fun getAction(): String {
        return ACTION_SETTINGS_CHANGE
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // action resolves to getAction(), so a subclass that overrides it changes which broadcasts
        // are accepted.
        if (intent != null && intent.action == action) {
            // A missing key becomes an empty string, while the new and old values stay nullable
            // and are passed on as they are.
            settingsListener.onSettingsChanged(intent.getStringExtra(SETTINGS_CHANGE_KEY) ?: "",
                    intent.getStringExtra(SETTINGS_CHANGE_NEW_VALUE),
                    intent.getStringExtra(SETTINGS_CHANGE_OLD_VALUE))
        }
    }

    companion object {
        const val ACTION_SETTINGS_CHANGE = "com.quanetia.android.core.SETTING_CHANGE"

        const val SETTINGS_CHANGE_KEY = "key"
        const val SETTINGS_CHANGE_NEW_VALUE = "new-value"
        const val SETTINGS_CHANGE_OLD_VALUE = "old-value"
    }
}
