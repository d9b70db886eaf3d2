/*
 * Presses each button of the misc screen and checks the system action it starts. Activities are
 * recorded by the instrumentation behind the Application the library holds. The status and
 * navigation bar buttons are checked through broadcasts, and the reboot button through
 * PowerManager.
 */
package com.quanetia.android.lcdkdemo

import android.app.ActivityThread
import android.content.ContextWrapper
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.callInstanceMethod
import org.robolectric.util.ReflectionHelpers.getField

class MiscFragmentTest : AppTest() {

    @Test
    fun eachButtonStartsItsSystemAction() {
        start(R.id.nav_misc)
        // App.lcdk outlives a test (LcdkManager keeps it), so it acts through the Application it started with.
        val context = getField<ContextWrapper>(getField(App.lcdk, "androidEnv"), "context")
        // Started activities are read from the instrumentation of that context's main thread,
        // reached by reflection.
        val started = shadowOf(getField<ActivityThread>(context.baseContext, "mMainThread").instrumentation)
        val opened = listOf(R.id.btOpenAndroidDeverloperOptions, R.id.btOpenAndroidLauncher,
            R.id.btOpenAndroidMobileNetworkSettings, R.id.btOpenAndroidTimeSettings, R.id.btOpenAndroidWifiSettings).map {
            view<View>(it).performClick()
            // Each click is matched with the next started intent: explicit ones by class name, the
            // others by action.
            callInstanceMethod<Intent>(started, "getNextStartedActivity").let { i -> i.component?.className ?: i.action }
        }
        assertEquals(listOf(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, "com.android.launcher3.Launcher",
            "com.android.phone.MobileNetworkSettings", Settings.ACTION_DATE_SETTINGS, Settings.ACTION_WIFI_SETTINGS), opened)
        view<View>(R.id.btHideUI).performClick()
        view<View>(R.id.btShowUI).performClick()
        val bars = setOf("HIDE_NAVIGATION", "HIDE_STATUS", "SHOW_NAVIGATION", "SHOW_STATUS")
        // Hide sends HIDE_NAVIGATION and HIDE_STATUS, and show sends the SHOW pair, in that order.
        // Other broadcasts are filtered out.
        assertEquals(bars.toList(), shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.map { it.action }.filter { it in bars })
        view<View>(R.id.btReboot).performClick()
        // The reboot goes through the held context's PowerManager, whose shadow counts reboots.
        assertEquals(1, shadowOf(context.getSystemService(PowerManager::class.java)).timesRebooted)
    }
}
