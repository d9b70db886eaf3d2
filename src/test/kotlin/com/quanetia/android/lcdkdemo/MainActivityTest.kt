/*
 * Checks the main activity's drawer and options menu. It confirms which drawer items the default
 * device hides, that a pick navigates and closes the drawer, and that Exit finishes the activity.
 * It also checks that every language choice relabels the drawer and is stored in
 * SettingPreferences for the next start, and that key presses reach the visible screen.
 */
package com.quanetia.android.lcdkdemo

import android.content.res.Configuration
import android.view.KeyEvent
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.Locale

class MainActivityTest : AppTest() {

    @Test
    fun theDrawerListsWhatTheDeviceAllowsAndAPickOpensItsScreen() {
        start()
        val navView = view<NavigationView>(R.id.nav_view)
        val menu = navView.menu
        // The default device has no fingerprint reader on its USB bus, no Mifare module and no printer.
        assertEquals(listOf(R.id.nav_biokey, R.id.nav_bioncard, R.id.nav_printer),
            (0 until menu.size()).map { menu.getItem(it) }.filter { !it.isVisible }.map { it.itemId })
        val drawer = view<DrawerLayout>(R.id.drawer_layout)
        // Opened without animation so that the test starts from a fully open drawer.
        drawer.openDrawer(GravityCompat.START, false)
        menu.performIdentifierAction(R.id.nav_shell, 0)
        // Robolectric never draws, so the closing slide is moved on here.
        idleUntil { drawer.computeScroll(); !drawer.isDrawerOpen(GravityCompat.START) }
        // The pick must reach the navigation controller as the shell destination.
        assertEquals(R.id.nav_shell, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun exitFinishesTheActivity() {
        start()
        shadowOf(activity).clickMenuItem(R.id.action_exit)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachLanguageRedrawsTheScreenAndIsKeptForTheNextStart() {
        start()
        // Each language item is paired with the title expected for the Misc entry in that
        // language. Portuguese comes last, so it is the choice left stored.
        val languages = listOf(R.id.laguage_fr to "Divers", R.id.laguage_de to "Sonstiges", R.id.laguage_es to "Varios",
            R.id.laguage_it to "Varie", R.id.laguage_en to "Miscellaneous", R.id.laguage_pt to "Diversos")
        for ((item, misc) in languages) {
            shadowOf(activity).clickMenuItem(item)
            idleUntil { true }
            assertEquals(misc, view<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_misc).title)
        }
        // Ends the whole lifecycle so that the next start builds a new activity in a new
        // controller.
        controller.pause().stop().destroy()
        // The next start finds the app's resources in the system's language, as a new process does.
        Locale.setDefault(Locale.ENGLISH)
        // Resets the application's resources to English, so a Portuguese title after the restart
        // can only come from the stored choice.
        activity.application.resources.run { updateConfiguration(Configuration(configuration).apply { setLocale(Locale.ENGLISH) }, displayMetrics) }
        start()
        // The stored code is pt, the last language picked.
        assertEquals("pt", SettingPreferences(activity).languageCode)
        assertEquals("Diversos", view<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_misc).title)
        shadowOf(activity).clickMenuItem(R.id.laguage_en) // the app's resources outlive the test
    }

    @Test
    fun aKeyReachesTheVisibleScreen() {
        // Only key-down events are sent; the logged code 12 is the two digits collected before
        // Enter.
        start(R.id.nav_sensors)
        for (key in listOf(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_ENTER))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        // The sensors screen hands keys to the library's keyboard-wedge reader, which logs the code.
        assertTrue(ShadowLog.getLogs().any { it.msg.endsWith("code: 12") })
    }
}
