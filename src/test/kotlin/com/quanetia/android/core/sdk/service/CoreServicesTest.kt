package com.quanetia.android.core.sdk.service

import android.app.Application
import android.os.Looper.getMainLooper
import com.quanetia.android.core.interfaces.DatabaseInterface.SQLCommand
import com.quanetia.android.core.interfaces.DatabaseProvider
import com.quanetia.android.core.interfaces.DatabaseReceiver
import com.quanetia.android.core.sdk.provider.coreProvider
import com.quanetia.android.core.service.CoreServiceStandIn
import com.quanetia.android.lcdk.devices.zpadplus.library.CoreProvider
import com.quanetia.android.lcdk.di.ProviderSingle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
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
class CoreServicesTest {
    @Before
    fun setUp() {
        Robolectric.setupContentProvider(CoreServiceStandIn::class.java, CoreProvider.AUTHORITY)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { single(definition = ProviderSingle) })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun rowsGoToTheCoreDatabaseAndTheirTableIsReportedChanged() {
        val context = RuntimeEnvironment.getApplication()
        val changed = mutableListOf<String?>()
        DatabaseReceiver(object : TableChangedListener {
            override val tableFilters = setOf<String?>("users")
            override fun onTableChanged(tableName: String?) { changed += tableName }
        }).register(context)
        val db = DatabaseProvider(coreProvider(context))
        db.open("main", 1, mapOf(1 to mapOf("users" to "CREATE TABLE users(id INTEGER PRIMARY KEY, name TEXT)")))
        assertEquals(1L, db.executeInsert("main", SQLCommand("INSERT INTO users(name) VALUES (?)", listOf("Ann"))))
        db.executeQuery("main", SQLCommand("SELECT name FROM users WHERE id = ?", listOf(1))).use {
            assertTrue(it.moveToFirst())
            assertEquals("Ann", it.getString(0))
        }
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf<String?>("users"), changed)
    }
}
