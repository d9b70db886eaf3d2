package com.quanetia.android.lcdk.devices.zpadplus.mifare

import android.app.Application
import android.os.Looper.getMainLooper
import com.quanetia.android.core.interfaces.mifare.data.DesfAuthKeyType
import com.quanetia.android.core.interfaces.mifare.data.DesfAuthMode
import com.quanetia.android.core.interfaces.mifare.data.DesfCryptoEnv
import com.quanetia.android.core.interfaces.mifare.data.EMifareClassicKeyType.KEY_A
import com.quanetia.android.core.service.CoreServiceStandIn
import com.quanetia.android.lcdk.data.IMifareListener
import com.quanetia.android.lcdk.devices.zpadplus.library.CoreProvider
import com.quanetia.android.lcdk.di.ProviderSingle
import org.junit.After
import org.junit.Assert.assertEquals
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
class MifareZpadPlusTest {
    private lateinit var core: CoreServiceStandIn

    @Before
    fun setUp() {
        core = Robolectric.setupContentProvider(CoreServiceStandIn::class.java, CoreProvider.AUTHORITY)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { single(definition = ProviderSingle) })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun cardsKeepWhatWasWrittenToThem() {
        val mifare = MifareZpadPlus()
        val results = mutableListOf<String>()
        mifare.setMifareListener(object : IMifareListener {
            override fun onMifareBiometricWritten(success: Boolean, tag: String) { results += "written $success $tag" }
            override fun onMifareBiometricChecked(success: Boolean, tag: String) { results += "checked $success $tag" }
        })
        core.feedCard("04A1B2")
        assertEquals("04A1B2", mifare.readTag())
        mifare.mifareClassicWriteData("FFFFFFFFFFFF", KEY_A, 1, 2, byteArrayOf(0x12, 0x34))
        mifare.mifareClassicWriteValueData("FFFFFFFFFFFF", KEY_A, 1, 3, 10)
        mifare.mifareClassicIncrementValueData("FFFFFFFFFFFF", KEY_A, 1, 3, 5)
        mifare.desfireFormatAndWrite(DesfCryptoEnv.ENV0, DesfAuthKeyType.KEYTYPE_AES, DesfAuthMode.EV1, "A1", "00", 1, 64, "tpl".toByteArray())
        mifare.writeDesfireWhenFingerprintIsDetected()
        core.feedFingerprint(byteArrayOf(1, 2), 2, 1)
        core.feedCard("0499")
        assertEquals("0000", mifare.mifareClassicReadData("FFFFFFFFFFFF", KEY_A, 1, 2, 0, 2))
        core.feedCard("04A1B2")
        assertEquals("1234", mifare.mifareClassicReadData("FFFFFFFFFFFF", KEY_A, 1, 2, 0, 2))
        assertEquals(15, mifare.mifareClassicReadValueData("FFFFFFFFFFFF", KEY_A, 1, 3))
        assertEquals("tpl", mifare.desfireReadData(DesfCryptoEnv.ENV0, DesfAuthKeyType.KEYTYPE_AES, DesfAuthMode.EV1, "A1", "00", 1, 0, 64).data)
        mifare.readDesfireWhenFingerprintIsDetected()
        core.feedFingerprint(byteArrayOf(1, 2), 2, 1)
        mifare.readDesfireWhenFingerprintIsDetected()
        core.feedFingerprint(byteArrayOf(1, 3), 2, 1)
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("written true 04A1B2", "checked true 04A1B2", "checked false 04A1B2"), results)
    }
}
