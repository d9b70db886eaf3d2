package com.quanetia.android.lcdkcard.lib.usecases.commands

import com.quanetia.android.lcdkcard.lib.usecases.IMifareReaderListener
import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx
import com.quanetia.android.lcdkcard.lib.usecases.log.ILog

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LoopReadTag constructor(private val log: ILog) {

    private val CLASS = this::class.java
    private var reading = AtomicBoolean(true)
    private var stoped = AtomicBoolean(false)
    // Held by each package read and by each action, so only one of them uses the serial port at a
    // time
    private val port = Mutex()

    operator fun invoke(reader: M356ReaderEx, listener: IMifareReaderListener){
        // Each polling run has its own stop flag, which close() sets, so a reader opened again
        // is polled again and a closed one is not.
        val stop = AtomicBoolean(false).also { stoped = it }
        reading.set(true)
        // This polling runs in GlobalScope, so it keeps going until close() is called.
        GlobalScope.launch {
            log.info(CLASS,"Start LoopReadTag started: ${!stop.get()}")
            while (!stop.get()) {
                // While paused, only the outer loop runs, checking stop every 200 ms.
                while (reading.get() && !stop.get()) {
                    val pcdPackageInfo = port.withLock { reader.readPackageFromReader() }
                    // Packages with a non-zero status never reach the listener.
                    if (pcdPackageInfo.status == 0) listener.onReadCard(pcdPackageInfo)
                }
                Thread.sleep(200)
            }
        }
    }

    // Pauses tag polling while the given action talks to the reader, once the package read in
    // progress has ended; polling resumes even if the action throws
    suspend fun <T> interruptAndDo(doActiong: suspend () -> T): T {
        reading.set(false)
        try {
            return port.withLock { doActiong() }
        } finally {
            reading.set(true)
        }
    }

    fun close() {
        stoped.set(true)
        // Clearing reading also pauses polling until the next invoke.
        reading.set(false)
    }
}
