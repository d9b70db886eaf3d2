/*
 * Background worker base that runs one job at a time on the IO dispatcher.
 */
package com.quanetia.android.lcdk.common

import com.quanetia.android.lcdk.log.ILog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A worker that runs initialize once and, if it succeeds, doWork every getWaitInterval() ms until
 * stop().
 */
abstract class RunnableModule(protected val log: ILog) {

    abstract val initialize: () -> Boolean

    abstract fun getWaitInterval(): Long

    abstract suspend fun doWork()

    private var job: Job? = null

    fun start() {
        // A start while a loop is active is ignored.
        if (job?.isActive == true) return
        job = CoroutineScope(Dispatchers.IO).launch {
            // A failed initialize logs and ends the job; a later start tries again because the job
            // is no longer active.
            if (!initialize()) log.error(this@RunnableModule.javaClass, "initialize failed")
            else while (isActive) {
                doWork()
                // delay is a cancellation point, so stop takes effect between iterations unless
                // doWork checks cancellation itself.
                delay(getWaitInterval())
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
