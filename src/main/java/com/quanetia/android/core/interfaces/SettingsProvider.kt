package com.quanetia.android.core.interfaces

import com.quanetia.android.lcdk.devices.zpadplus.library.Provider

/**
 * A null provider throws NullPointerException here, at construction.
 */
class SettingsProvider(provider: Provider?) : AbstractProvider(provider!!), SettingsInterface {
    override fun set(key: String, value: Any?) {
        provider?.invoke("setting-set", key, value)
    }

    operator override fun get(key: String, defValue: Any?): Any? {
        return provider?.invoke("setting-get", key, defValue)
    }

    override fun remove(key: String) {
        provider?.invoke("setting-remove", key)
    }
}
