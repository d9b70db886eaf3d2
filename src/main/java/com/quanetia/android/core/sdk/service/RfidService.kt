/*
 * Registrable RFID service that needs no provider; each registered RfidListener is wrapped in an
 * RfidReceiver.
 */
package com.quanetia.android.core.sdk.service

import com.quanetia.android.core.interfaces.RfidListener
import com.quanetia.android.core.interfaces.RfidReceiver

object RfidService : AbstractRegistrableService<NoProvider, RfidListener>() {
    override fun getReceiver(listener: RfidListener) = RfidReceiver(listener)
}
