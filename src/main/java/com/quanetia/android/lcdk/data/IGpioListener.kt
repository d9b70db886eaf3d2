/*
 * Reports that a GPIO input has changed to a new boolean state.
 */
package com.quanetia.android.lcdk.data

interface IGpioListener {
    fun onGPIOStatusChange(gpio: Gpio, gpioState: Boolean)
}
