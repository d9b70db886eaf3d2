/*
 * Sends messages to Android's Log at the matching priority under one fixed tag, each prefixed with
 * the reporting class's fully qualified name.
 */
package com.quanetia.android.lcdkcard.lib.usecases.log

import android.util.Log

class ALog : ILog {

    private val TAG = "LcdkCard"

    override fun <T> error(anyClass: Class<T>, text: String?) {
        // A null text is concatenated as the literal string null.
        Log.e(TAG, anyClass.name + " - " + text)
    }

    override fun <T> debug(anyClass: Class<T>, text: String?) {
        Log.d(TAG, anyClass.name + " - " + text)
    }

    override fun <T> info(anyClass: Class<T>, text: String?) {
        Log.i(TAG, anyClass.name + " - " + text)
    }

    override fun <T> warning(anyClass: Class<T>, text: String?) {
        Log.w(TAG, anyClass.name + " - " + text)
    }
}
