/*
 * Persists the UI language code in private shared preferences. The getter falls back to "en" when
 * nothing is stored. The setter writes asynchronously through apply().
 */
package com.quanetia.android.lcdkdemo

import android.content.Context
import android.content.SharedPreferences

class SettingPreferences(context: Context) {

    private val LANGUAGE_PREF = "language"
    val DEFAULT_LANGUAGE = "en"

    private val preferences: SharedPreferences =
        context.getSharedPreferences(this.javaClass.simpleName, Context.MODE_PRIVATE)

    var languageCode
        get() = preferences.getString(LANGUAGE_PREF, DEFAULT_LANGUAGE) ?: DEFAULT_LANGUAGE
        set(value) = preferences.edit().putString(LANGUAGE_PREF, value).apply()


}
