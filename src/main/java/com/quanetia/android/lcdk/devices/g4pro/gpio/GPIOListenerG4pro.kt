/*
 * Hands a caller's GPIO listener to the G4pro manager. Invoking it with a listener registers this
 * object on the manager and starts polling, and invoking it with null stops polling. Each event
 * from the manager is passed on to the stored listener.
 */
package com.quanetia.android.lcdk.devices.g4pro.gpio

import com.quanetia.android.lcdk.data.Gpio
import com.quanetia.android.lcdk.data.IGpioListener

class GPIOListenerG4pro(private val gpioManager: GPIOManagerG4pro) : IGpioListener {

    private var gpioListener: IGpioListener? = null

    operator fun invoke(listener: IGpioListener?) {
        gpioListener = listener
        gpioManager.gpioListener = this
        if (listener != null)
            gpioManager.start()
        else
            gpioManager.stop()
    }

    override fun onGPIOStatusChange(gpio: Gpio, gpioState: Boolean) {
        gpioListener?.onGPIOStatusChange(gpio, gpioState)
    }
}
