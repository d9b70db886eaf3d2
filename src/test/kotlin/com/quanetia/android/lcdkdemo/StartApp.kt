/*
 * Builds MainActivity, waits up to 60 seconds for the library to connect and, when the screen
 * system property names a drawer item id, opens that item. It then prints the connection state,
 * the action-bar title, the visible drawer titles and every visible text on the screen, indented.
 * The texts of each list row are joined by colons. It asserts nothing, so it passes even when the
 * library never connects.
 */
package com.quanetia.android.lcdkdemo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app as its host does here (App, then MainActivity), runs the main looper until the
 * library reports connected and prints what the screen shows. Not part of the test suite:
 * `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dscreen=nav_shell]`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 60_000
        while (!App.lcdk.isConnected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        // One more second lets posted UI work settle, whether the wait ended by connecting or by
        // timing out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val navView = activity.findViewById<NavigationView>(R.id.nav_view)
        System.getProperty("screen")?.takeIf { it.isNotBlank() }?.let {
            // The property holds a resource id name, resolved in the app's package; an unknown
            // name resolves to 0.
            navView.menu.performIdentifierAction(activity.resources.getIdentifier(it, "id", activity.packageName), 0)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val menu = navView.menu
        println("Connected: ${App.lcdk.isConnected}")
        println("Title: ${activity.supportActionBar?.title}")
        println("Drawer: " + (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.joinToString { it.title })
        val content = activity.findViewById<View>(R.id.nav_host_fragment)
        texts(content).forEach { println("  $it") }
    }

    /**
     * Walks the view tree depth-first, skipping anything not VISIBLE together with its children.
     * TextViews give their non-blank text, and each adapter row is built through getView and
     * flattened to one line.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        // Checked before ViewGroup, since an AdapterView is also a ViewGroup, so rows come from
        // the adapter rather than from attached children.
        view is AdapterView<*> && view.adapter != null ->
            (0 until view.adapter.count).map { texts(view.adapter.getView(it, null, view)).joinToString(": ") }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
