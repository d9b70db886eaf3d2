/*
 * Forwards each SettingsInterface call to the provider as one invoke with the matching command,
 * the key and any value or default.
 */
package com.quanetia.android.core.interfaces

import com.quanetia.android.lcdk.devices.zpadplus.library.Provider

/**
 * The !! makes a null provider throw at construction.
 */
class SettingsProvider(provider: Provider?) : AbstractProvider(provider!!), SettingsInterface {
    override fun set(key: String, value: Any?) {
        provider?.invoke(SettingsInterface.SETTING_SET, key, value)
    }

    operator override fun get(key: String, defValue: Any?): Any? {
        return provider?.invoke(SettingsInterface.SETTING_GET, key, defValue)
    }

    override fun remove(key: String) {
        provider?.invoke(SettingsInterface.SETTING_REMOVE, key)
    }
}
