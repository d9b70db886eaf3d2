/*
 * Helpers for providers: init calls a placeholder function with errors swallowed, ignoreErrors
 * runs a block and only logs the message on an Exception, and coreProvider builds a CoreProvider.
 */
package com.quanetia.android.core.sdk.provider

import android.content.Context
import android.util.Log
import com.quanetia.android.lcdk.devices.zpadplus.library.CoreProvider
import com.quanetia.android.lcdk.devices.zpadplus.library.Provider

fun Provider.init() {
    ignoreErrors("Provider Init") {
        invoke("dummy-function")
    }
}

inline fun ignoreErrors(message: String, block: () -> Unit) {
    try {
        block()
    } catch (ex: Exception) {
        // An empty message suppresses the log; the exception itself is never logged or rethrown.
        if (message.isNotEmpty()) Log.i("ignoreErrors", message)
    }
}

fun coreProvider(context: Context): Provider = CoreProvider(context = context)
