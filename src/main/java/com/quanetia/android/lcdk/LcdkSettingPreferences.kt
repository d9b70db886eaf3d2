package com.quanetia.android.lcdk

import android.content.Context
import android.content.SharedPreferences

/**
 * Manages settings for the LCDK SDK using Android SharedPreferences.
 *
 * This class provides persistent storage for the custom card configuration options
 * of the LCDK SDK.
 *
 * @param context The Android context used to access SharedPreferences
 */
class LcdkSettingPreferences(context: Context) {
    /**
     * Default value for custom card configuration enabled state (false).
     */
    var DEFAULT_ENABLE = false
        /**
         * DEFAULT_ values can be read from outside but changed only inside this class;
         * DEFAULT_LENGHT is a val fixed at 4.
         */
        private set

    /**
     * Default value for custom card configuration start position (0).
     */
    var DEFAULT_START = 0
        private set

    /**
     * Default value for custom card configuration length (4).
     */
    val DEFAULT_LENGHT = 4

    /**
     * Preference key for custom card configuration enabled state.
     */
    private val ENABLE_PREF = "lcdk_card_custom"

    /**
     * Preference key for custom card configuration start position.
     */
    private val START_PREF = "lcdk_card_pos_start"

    /**
     * Preference key for custom card configuration length.
     */
    private val LENGHT_PREF = "lcdk_card_len"

    /**
     * Preference key for custom card configuration revert direction.
     */
    private val REVERT_PREF = "lcdk_card_revert"

    /**
     * Default value for custom card configuration revert direction (false).
     */
    var DEFAULT_REVERT = false
        private set

    /**
     * Preference key for custom card configuration hex format.
     */
    private val HEX_PREF = "lcdk_card_hex"

    /**
     * Default value for custom card configuration hex format (false).
     */
    var DEFAULT_HEX = false
        private set

    /**
     * SharedPreferences instance used to store and retrieve settings.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(javaClass.simpleName, Context.MODE_PRIVATE)

    /**
     * Gets or sets whether custom card configuration is enabled.
     */
    var cardConfigEnabled: Boolean
        get() {
            // Until a key is first written, its default comes back: a fresh install reads false
            // here. The file is named after the class, so renaming the class leaves stored values
            // behind.
            return preferences.getBoolean(ENABLE_PREF, DEFAULT_ENABLE)
        }
        set(value) {
            // apply() writes to disk asynchronously, but the in-memory value changes at once, so a
            // read right after sees it.
            preferences.edit().putBoolean(ENABLE_PREF, value).apply()
        }

    /**
     * Gets or sets the start position for custom card configuration.
     */
    var cardConfigStartPosition: Int
        get() {
            return preferences.getInt(START_PREF, DEFAULT_START)
        }
        set(value) {
            // No range check: any Int, negatives included, is stored as given.
            preferences.edit().putInt(START_PREF, value).apply()
        }

    /**
     * Gets or sets the length for custom card configuration.
     */
    var cardConfigLenght: Int
        get() {
            // An unset length reads as 4, the DEFAULT_LENGHT value.
            return preferences.getInt(LENGHT_PREF, DEFAULT_LENGHT)
        }
        set(value) {
            preferences.edit().putInt(LENGHT_PREF, value).apply()
        }

    /**
     * Gets or sets whether the revert direction is enabled for custom card configuration.
     */
    var cardConfigEnableRevert : Boolean
        get() {
            return preferences.getBoolean(REVERT_PREF, DEFAULT_REVERT)
        }
        set(value) {
            preferences.edit().putBoolean(REVERT_PREF, value).apply()
        }

    /**
     * Gets or sets whether the hex format is enabled for custom card configuration.
     */
    var cardConfigEnableHex : Boolean
        get() {
            return preferences.getBoolean(HEX_PREF, DEFAULT_HEX)
        }
        set(value) {
            preferences.edit().putBoolean(HEX_PREF, value).apply()
        }
}
