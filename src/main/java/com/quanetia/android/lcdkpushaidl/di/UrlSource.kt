/*
 * Holds a server host, port and scheme flag and renders them as a base URL; every construction
 * logs that URL.
 */
package com.quanetia.android.lcdkpushaidl.di

import android.util.Log
import java.net.MalformedURLException
import java.net.URL

data class UrlSource(var host: String, var port: Int, var https: Boolean = false) {
    init {
        Log.i("PushService", "Server: $this")
    }

    override fun toString(): String {
        val url = if (https) URL("https://$host") else URL("http://$host")

        return "${url.protocol}://${url.host}:${port}${url.path}".trimEnd('/') + "/"
    }

    @Throws(MalformedURLException::class)
    fun toUrl(): URL {
        return URL(this.toString())
    }
}
