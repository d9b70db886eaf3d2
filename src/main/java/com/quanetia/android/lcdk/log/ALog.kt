/*
 * Sends each level to the matching android.util.Log call under one tag, with the caller's class
 * name before the message. The class is open, so subclasses can change the tag through nameLog.
 */
package com.quanetia.android.lcdk.log

import android.util.Log

open class ALog(private val name : String? = null) : ILog {
    protected var nameLog = "LCDKPush"

    init {
        // A null name keeps the default tag.
        if(name != null) nameLog = name
    }
    override fun <T> verbose(anyClass: Class<T>, text: String?) {
        // For String::class.java and "hi" this logs "java.lang.String - hi", and a null text logs
        // as "null".
        Log.v(nameLog, "${anyClass.name} - $text")
    }

    override fun <T> debug(anyClass: Class<T>, text: String?) {
        Log.d(nameLog, "${anyClass.name} - $text")
    }

    override fun <T> info(anyClass: Class<T>, text: String?) {
        Log.i(nameLog, "${anyClass.name} - $text")
    }

    override fun <T> warn(anyClass: Class<T>, text: String?) {
        Log.w(nameLog, "${anyClass.name} - $text")
    }

    override fun <T> error(anyClass: Class<T>, text: String?) {
        Log.e(nameLog, "${anyClass.name} - $text")
    }
}
