/*
 * Reads a temperature through the Provider's temperature-get function. A null provider or null
 * reply yields null instead of throwing.
 */
package com.quanetia.android.core.interfaces.temperature

import com.quanetia.android.core.interfaces.AbstractProvider
import com.quanetia.android.lcdk.devices.zpadplus.library.Provider

class TemperatureProvider(provider: Provider) : AbstractProvider(provider), TemperatureInterface {
    override fun getTemperature(): Float? {
        return provider?.invoke("temperature-get") as Float?
    }
}
