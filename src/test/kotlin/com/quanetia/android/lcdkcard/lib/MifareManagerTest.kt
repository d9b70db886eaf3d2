package com.quanetia.android.lcdkcard.lib

import android.app.Application
import android.serialport.SerialPort
import com.libbiooncard.RFIDInfo
import com.quanetia.android.lcdkcard.lib.usecases.IMifareReaderListener
import com.quanetia.android.lcdkcard.lib.usecases.log.ALog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MifareManagerTest {
    @Test
    fun readsAFedCardThenWritesAndReadsATemplateOnIt() = runBlocking {
        val cards = LinkedBlockingQueue<RFIDInfo>()
        val cardManager = LcdkCardManager(ALog())
        cardManager.open("/dev/ttyS3", 115200, object : IMifareReaderListener {
            override fun onReadCard(rfidInfo: RFIDInfo) { cards.add(rfidInfo) }
        })
        SerialPort.feedCard("04A1B2C3")
        assertEquals("04A1B2C3", cards.poll(5, SECONDS)?.uid)

        val mifare = MifareManager(RuntimeEnvironment.getApplication(), cardManager)
        assertTrue(mifare.writeTemplate("template-of-user-7")!!.result)
        assertEquals("template-of-user-7", mifare.getTemplate()!!.data)
        cardManager.close()
        SerialPort.feedCard(null)
    }
}
