/*
 * Starts Koin with the library module and raises the alarm key level. It then hands a listener to
 * GPIOListenerG4pro and waits for ALARM_KEY to be reported high. After GPIOManagerG4pro is
 * stopped, the level is dropped to 0, and the test requires that no event follows within 3 s.
 */
package com.quanetia.android.lcdk.devices.g4pro.gpio

import android.app.Application
import com.quanetia.android.lcdk.data.Gpio
import com.quanetia.android.lcdk.data.IGpioListener
import com.quanetia.android.lcdk.di.lcdkModule
import com.quanetia.edk.mcu.lib.ZkMcuManager
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GPIOListenerG4proTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAlarmKeyLevelReachesTheListenerUntilThePollingStops() {
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(lcdkModule) }
        val changes = LinkedBlockingQueue<Pair<Gpio, Boolean>>()
        val gpio = GlobalContext.get().get<GPIOListenerG4pro>()
        // The level is raised before any listener exists, so it must still be reported once
        // polling starts.
        ZkMcuManager.getInstance().feedAlarmKey(1)
        gpio(object : IGpioListener {
            override fun onGPIOStatusChange(gpio: Gpio, gpioState: Boolean) { changes += gpio to gpioState }
        })
        // Events for other pins are skipped. If 5 s pass with no event, the sequence ends and
        // `first` throws NoSuchElementException.
        generateSequence { changes.poll(5, SECONDS) }.first { it == (Gpio.ALARM_KEY to true) }
        GlobalContext.get().get<GPIOManagerG4pro>().stop()
        ZkMcuManager.getInstance().feedAlarmKey(0)
        // This assertion only holds if stop() ended the polling before the level changed.
        assertNull(changes.poll(3, SECONDS))
    }
}
