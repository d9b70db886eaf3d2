package com.quanetia.android.lcdkcard.lib.usecases.commands

import com.quanetia.android.lcdkcard.lib.usecases.IMifareReaderListener
import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx
import com.quanetia.android.lcdkcard.lib.usecases.log.ILog

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoopReadTag constructor(private val log: ILog) {

    private val CLASS = this::class.java
    private var reading = AtomicBoolean(true)
    private var stoped = AtomicBoolean(false)

    operator fun invoke(reader: M356ReaderEx, listener: IMifareReaderListener){
        // This polling runs in GlobalScope, so it keeps going until close() is called.
        GlobalScope.launch {
            log.info(CLASS,"Start LoopReadTag started: ${!stoped.get()}")
            while (!stoped.get()) {
                // While paused, only the outer loop runs, checking stoped every 200 ms.
                while (reading.get()) {
                    val pcdPackageInfo = reader.readPackageFromReader()
                    // Packages with a non-zero status never reach the listener.
                    if (pcdPackageInfo.status == 0) listener.onReadCard(pcdPackageInfo)
                }
                Thread.sleep(200)
            }
        }
    }

    // Pauses tag polling while the given action talks to the reader
    suspend fun <T> interruptAndDo(doActiong: suspend () -> T): T {
        reading.set(false)
        val res = doActiong()
        reading.set(true)
        return res
    }

    fun close() {
        stoped.set(true)
        // Clearing reading is what lets the inner loop exit so that stoped can be seen.
        reading.set(false)
    }
}
