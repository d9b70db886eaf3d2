/*
 * Forwards printer status and ticket printing to the Provider under fixed function names and casts
 * each reply to Boolean.
 */
package com.quanetia.android.core.interfaces.printer

import com.quanetia.android.core.interfaces.AbstractProvider
import com.quanetia.android.lcdk.devices.zpadplus.library.Provider

class PrinterProvider(
    provider: Provider
) : AbstractProvider(provider) {
    fun isPrinterConnected(): Boolean {
        return provider?.invoke("is-printer-connected") as Boolean
    }

    fun printTicket(ticket: String): Boolean {
        return provider?.invoke("print", ticket) as Boolean
    }
}
