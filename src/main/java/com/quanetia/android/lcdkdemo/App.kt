/*
 * Creates app-wide settings and the result of connect() on the lcdk manager in onCreate, exposing
 * both through companion lateinit properties that throw if read before then.
 */
package com.quanetia.android.lcdkdemo

import com.quanetia.android.lcdk.ILcdk
import com.quanetia.android.lcdk.LcdkManager
import android.app.Application

class App : Application() {

    companion object {
        lateinit var lcdk : ILcdk
        lateinit var settings : SettingPreferences
    }

    override fun onCreate() {
        settings = SettingPreferences(applicationContext)
        lcdk = LcdkManager.initLcdk(applicationContext).connect()
        super.onCreate()
    }
}
