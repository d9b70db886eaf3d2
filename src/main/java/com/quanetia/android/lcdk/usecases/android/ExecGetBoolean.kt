/*
 * Runs a caller-supplied boolean getter and logs its name, result and time taken in milliseconds
 * at debug level. If the getter throws, the error is logged and the result is false.
 */
package com.quanetia.android.lcdk.usecases.android

import com.quanetia.android.lcdk.log.ILog

class ExecGetBoolean(private val log: ILog) {

    private val CLASS = javaClass

    operator fun invoke(name: String, getBoolean: () -> Boolean): Boolean {

        var ret = false
        var timeElapsed: Long
        try {
            val startMcuTime = System.currentTimeMillis()

            ret = getBoolean()
            timeElapsed = System.currentTimeMillis() - startMcuTime
        } catch (ex: Exception) {
            log.error(CLASS, "$name ${ex.message}")
            // A time of -1 in the debug line marks a call that threw.
            timeElapsed = -1
        }

        log.debug(CLASS, "$name, mcu time $timeElapsed $ret")

        return ret
    }
}
