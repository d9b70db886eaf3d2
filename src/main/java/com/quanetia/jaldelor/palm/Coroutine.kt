/*
 * Runs a block once in GlobalScope until interrupt resets an atomic flag; interrupt does not
 * cancel the block, so the block must poll isAlive to stop.
 */
package com.quanetia.jaldelor.palm

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class Coroutine {

    private val stopThread = AtomicBoolean(true)

    open fun start(onExec: () -> Unit) {
        if (stopThread.compareAndSet(true, false)) {
            GlobalScope.launch {
                onExec()
            }
        }
    }

    fun isAlive(): Boolean = !stopThread.get()

    fun interrupt() {
        stopThread.set(true)
    }

}
