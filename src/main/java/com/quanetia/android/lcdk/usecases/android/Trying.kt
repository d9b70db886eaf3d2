/*
 * Runs a caller's block inside try/catch, logging at verbose level on success and the exception
 * message at error level on failure. The variants differ mainly in their fallback: nothing, null,
 * false, an empty string, or a caller-chosen integer. With no ILog, failures are swallowed without
 * trace. Only Exception is caught, so Errors still propagate to the caller.
 */
package com.quanetia.android.lcdk.usecases.android

import com.quanetia.android.lcdk.log.ILog

/**
 * calls a function and returns the result and captures any exception
 * */
class Trying(private val log: ILog? = null) {

    operator fun <T: Any> invoke(anyClass: Class<T>, text: String, block: () -> Unit) {
        try {
            block()
            log?.verbose(anyClass,"$text")
        } catch (e: Exception) {
            log?.error(anyClass, "$text ${e.message}")
        }
    }

    fun <T: Any, U: Any?> invokeo(anyClass: Class<T>, text: String, debugInfo: Boolean = true, block: () -> U): U? {
        try {
            val o = block()
            if (debugInfo)
                // Only whether the result was non-null is logged, not its value, and debugInfo
                // false suppresses even that.
                log?.verbose(anyClass, "$text ${o != null}")
            return o
        } catch (e: Exception) {
            log?.error(anyClass, "$text ${e.message}")
        }
        return null
    }

    fun <T: Any> invokeb(anyClass: Class<T>, text: String, block: () -> Boolean): Boolean {
        try {
            val b = block()
            log?.verbose(anyClass, "$text $b")
            return b
        } catch (e: Exception) {
            log?.error(anyClass, "$text ${e.message}")
        }
        return false
    }

    fun <T: Any> invokes(anyClass: Class<T>, text: String, block: () -> String): String {
        try {
            val s = block()
            log?.verbose(anyClass, "$text $s")
            return s
        } catch (e: Exception) {
            log?.error(anyClass, "$text ${e.message}")
        }
        return ""
    }

    /**
     * The default of -1 marks failure only for blocks that never return -1 themselves.
     */
    fun <T: Any> invokei(anyClass: Class<T>, text: String, defaultReturn: Int = -1, block: () -> Int): Int {
        try {
            val i = block()
            log?.verbose(anyClass, "$text $i")
            return i
        } catch (e: Exception) {
            log?.error(anyClass, "$text ${e.message}")
        }
        return defaultReturn
    }

    fun <T: Any, U: Any?> invoke(anyClass: Class<T>, text: String, debugInfo: Boolean = true, block: () -> U, except: ((e: Exception) -> U)? = null): U? {
        try {
            val o = block()
            if (debugInfo)
                log?.verbose(anyClass, "$text ${o != null}")
            return o
        } catch (e: Exception) {
            log?.error(anyClass, "$text ${e.message}")
            // The handler's return value is discarded, so the method still returns null after any
            // exception.
            except?.invoke(e)
        }
        return null
    }
}
