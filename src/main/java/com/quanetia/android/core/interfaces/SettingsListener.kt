/*
 * Callback that receives a setting's key with its new and old values, either of which may be null.
 */
package com.quanetia.android.core.interfaces

interface SettingsListener {
    fun onSettingsChanged(key: String, newValue: String?, oldValue: String?)
}
