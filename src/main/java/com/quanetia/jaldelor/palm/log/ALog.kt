/*
 * Implements ILog over android.util.Log. Every level method forwards to one private helper, which
 * prefixes the text with the caller's full class name and prints it at the matching priority.
 */
package com.quanetia.jaldelor.palm.log

import android.util.Log

/**
 * Sends every level to the Android log under the single tag "Jaldelor".
 */
class ALog : ILog {
    override fun <T> error(anyClass: Class<T>, text: String?) {
        log(Log.ERROR,anyClass,text)
    }

    override fun <T> debug(anyClass: Class<T>, text: String?) {
        log(Log.DEBUG,anyClass,text)
    }

    override fun <T> info(anyClass: Class<T>, text: String?) {
        log(Log.INFO,anyClass,text)
    }

    override fun <T> warning(anyClass: Class<T>, text: String?) {
        log(Log.WARN,anyClass,text)
    }

    private fun <T> log(priority: Int, anyClass: Class<T>, text: String?){
        val tag = "Jaldelor"
        // A null text appears as the word null through string templating.
        val message = "${anyClass.name} - $text"
        Log.println(priority, tag, message)
    }
}
