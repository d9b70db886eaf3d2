/*
 * Runs shell command lines for callers and logs each one at debug level before starting it.
 */
package com.quanetia.android.lcdk.androidenv

import com.quanetia.android.lcdk.log.ILog

import java.io.IOException

/**
 * Runs a command line through sh and waits for it; the output holds stdout and stderr.
 */
class RunCommand(private val log: ILog) {

    data class Result(val exitCode: Int, val output: String)

    @Throws(IOException::class, InterruptedException::class)
    operator fun invoke(command: String): Result {
        log.debug(javaClass, "run: $command")
        val process = ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start()
        /**
         * Output is read to the end before waitFor, so the child does not stall on a full pipe,
         * and the merged stderr needs no second reader.
         */
        val output = process.inputStream.bufferedReader().use { it.readText() }
        return Result(process.waitFor(), output)
    }
}
