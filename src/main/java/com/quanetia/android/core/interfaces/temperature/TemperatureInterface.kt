/*
 * Source of a single temperature reading, which may be null.
 */
package com.quanetia.android.core.interfaces.temperature

interface TemperatureInterface {
    fun getTemperature(): Float?
}
