/*
 * Base class for the screen tests. start builds MainActivity through its full lifecycle, pumps the
 * main looper until the library reports connected, and can then pick a drawer item through open.
 * Both helpers end in idleUntil, which alternates virtual looper time with a short real sleep so
 * that work on other threads can post back. Subclasses call start first, because activity reads
 * the controller that start sets.
 */
package com.quanetia.android.lcdkdemo

import android.os.Looper
import android.view.View
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Starts the app as its host does, waits until the library is connected and opens a drawer entry. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    /**
     * Stops the global Koin context so that the next test's App can start one again.
     */
    @After
    fun tearDown() = stopKoin()

    fun start(screen: Int? = null) {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { App.lcdk.isConnected }
        screen?.let { open(it) }
    }

    fun open(screen: Int) {
        view<NavigationView>(R.id.nav_view).menu.performIdentifierAction(screen, 0)
        idleUntil { true }
    }

    /**
     * Polls for at most about 30 seconds of wall time. With a check that is always true it runs a
     * single 100 ms idle step, which only flushes posted work. A timeout returns silently, so the
     * caller's own assertions report the failure.
     */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    fun <T : View> view(id: Int): T = activity.findViewById(id)
}
