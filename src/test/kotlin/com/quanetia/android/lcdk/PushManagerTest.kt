/*
 * Runs the push manager against a real PushService bound through Robolectric. setUp routes bind
 * intents for the push service package to that service, builds the manager and its window-size
 * definitions in Koin, connects, and idles the looper so the binding completes. Tests then feed
 * the service connection status, server acknowledgements and server commands, and check what the
 * manager reports. tearDown stops Koin and clears PushManager's static service and callback
 * listener so they do not carry into the next test.
 */
package com.quanetia.android.lcdk

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.quanetia.android.lcdk.devices.common.IPushManager
import com.quanetia.android.lcdk.di.*
import com.quanetia.android.lcdkpushaidl.ICallbackStatus
import com.quanetia.android.lcdkpushaidl.User
import com.quanetia.android.lcdkpushservice.PushService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushManagerTest {
    private lateinit var push: PushService
    private lateinit var manager: IPushManager

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        push = Robolectric.setupService(PushService::class.java)
        startKoin { modules(module {
            single<Context> { app }
            single(definition = LcdkLogFactory)
            single(definition = TryingFactory)
            single(definition = PushManagerFactory)
            single(definition = GetUsersByWindowSizeDefinition)
            single(definition = GetFingerprintsByWindowSizeDefinition)
            single(definition = GetUnifiedTemplatesByWindowSizeDefinition)
            single(definition = GetUserPhotosByWindowSizeDefinition)
            single(definition = GetAttRecordsByWindowSizeDefinition)
            single(definition = GetAttPhotoByWindowSizeDefinition)
            single(definition = GetBiophosByWindowSizeDefinition)
        }) }
        val intent = Intent().setPackage("com.quanetia.android.lcdkpushservice")
        // Any bindService with an intent equal to this one receives push's binder directly, under
        // the service's component name.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, PushService::class.java), push.onBind(intent))
        manager = GlobalContext.get().get()
        manager.connect("SN1", "push.example", 8088, true)
        // bindService's connection callback is posted to the main looper, and idling delivers it
        // before any test runs.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        stopKoin()
        PushManager.service = null
        PushManager.callbackListener = null
    }

    @Test
    fun postWaitsAsUnsentUntilTheServerLinkTakesIt() {
        push.feedConnectionStatus(1, true)
        // Server, port and https come from the connect call in setUp. State 1 and bio photo
        // support follow the status just fed.
        assertEquals(listOf(1, "push.example", 8088, true, true),
            listOf(manager.state(), manager.getIpServer(), manager.getPort(), manager.isHttps(), manager.isBioPhotoSupported()))
        // postUser only queues: it returns true at once, while the item stays unsent.
        assertTrue(manager.postUser("7", "Ann", "0", "", "123"))
        assertTrue(manager.areUnsentItems())
        // feedServerAck hands the queued items to the server side and returns them. The single
        // item must be Ann, after which nothing is left unsent.
        assertEquals("Ann", (push.feedServerAck().single() as User).name)
        assertFalse(manager.areUnsentItems())
    }

    @Test
    fun serverCommandReachesTheListenerAfterOneThatThrew() {
        val heard = mutableListOf<String>()
        // onReboot throws, and the test checks that the manager still delivers the later
        // onUpdateUsers command.
        manager.start(object : ICallbackStatus.Default() {
            override fun onReboot(cmdId: String) { throw IllegalStateException("listener fault") }
            override fun onUpdateUsers(users: Array<User>) { users.mapTo(heard) { it.pin } }
        })
        push.feedCommand("onReboot", "c1")
        push.feedCommand("onUpdateUsers", arrayOf(User("7", "Ann", "0", "", "", "c2")))
        assertEquals(listOf("7"), heard)
    }

    @Test
    fun windowedPostReportsAFailedEarlierWindow() {
        // 101 users, where only the first has an empty pin. The post must report false, and the
        // server side receives exactly one batch.
        val users = Array(101) { User(if (it == 0) "" else "$it", "n", "0", "", "") }
        assertFalse(manager.postUsers(users))
        assertEquals(1, push.feedServerAck().size)
    }
}
