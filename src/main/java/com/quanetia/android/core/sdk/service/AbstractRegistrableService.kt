/*
 * Base service that holds at most one broadcast receiver, built from a listener, and registers it
 * against the injected Context. Call setListener first, then register; unregister drops the
 * receiver.
 */
package com.quanetia.android.core.sdk.service

import android.content.Context
import android.util.Log
import com.quanetia.android.core.interfaces.AbstractBroadcastReceiver
import com.quanetia.android.core.interfaces.AbstractProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class AbstractRegistrableService<R : AbstractProvider, T> : AbstractService<R>(),
    KoinComponent {

    private val context: Context by inject()

    private var receiver: AbstractBroadcastReceiver? = null

    /**
     * Unregisters the receiver it replaces, without registering the new one; call register()
     * afterwards.
     */
    fun setListener(listener: T) {
        unregister()
        // Subclasses build the receiver; it stays unregistered until register() is called.
        receiver = getReceiver(listener)
    }

    abstract fun getReceiver(listener: T): AbstractBroadcastReceiver

    fun register() {
        try {
            // Does nothing when no listener has been set.
            receiver?.register(context)
        } catch (ex: IllegalArgumentException) {
            Log.e(this::class.java.simpleName, ex.message.toString())
        }
    }

    fun unregister() {
        try {
            receiver?.unregister(context)
        } catch (ex: IllegalArgumentException) {
            Log.e(this::class.java.simpleName, ex.message.toString())
        }
        // Cleared even if unregistering threw, so register() does nothing until setListener is
        // called again.
        receiver = null
    }
}
