/*
 * Tests the card reader stack over the simulated serial port. The first test opens
 * LcdkCardManager, sees a fed card reported to its listener, writes and reads a template through
 * MifareManager on the open reader, and shows that a reopened reader reports the card again. The
 * second test wraps the port's input so the polling thread's first read is slow. It checks that an
 * action issued meanwhile still gets its reply, and that polling resumes after an action that
 * fails.
 */
package com.quanetia.android.lcdkcard.lib

import android.app.Application
import android.serialport.SerialPort
import com.libbiooncard.RFIDInfo
import com.libbiooncard.decoder.M356Decoder
import com.quanetia.android.lcdkcard.lib.usecases.IMifareReaderListener
import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx
import com.quanetia.android.lcdkcard.lib.usecases.commands.LoopReadTag
import com.quanetia.android.lcdkcard.lib.usecases.log.ALog
import java.io.File
import java.io.InputStream
import java.util.concurrent.CountDownLatch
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
        val listener = object : IMifareReaderListener {
            override fun onReadCard(rfidInfo: RFIDInfo) { cards.add(rfidInfo) }
        }
        // Opening starts reading the port and reports each card to the listener.
        cardManager.open("/dev/ttyS3", 115200, listener)
        SerialPort.feedCard("04A1B2C3")
        assertEquals("04A1B2C3", cards.poll(5, SECONDS)?.uid)

        // MifareManager works through the card manager's reader, so it must be created while the
        // reader is open.
        val mifare = MifareManager(RuntimeEnvironment.getApplication(), cardManager)
        assertTrue(mifare.writeTemplate("template-of-user-7")!!.result)
        assertEquals("template-of-user-7", mifare.getTemplate()!!.data)
        cardManager.close()

        // a reopened reader reports cards again
        cards.clear()
        cardManager.open("/dev/ttyS3", 115200, listener)
        // The card fed earlier is still present, so the reopened reader reports it without being
        // fed again.
        assertEquals("04A1B2C3", cards.poll(5, SECONDS)?.uid)
        cardManager.close()
        // Removes the card so later tests start with none.
        SerialPort.feedCard(null)
    }

    @Test
    fun anActionWaitsForThePackageReadInProgressAndPollingResumesAfterAFailedOne() = runBlocking {
        // the polling thread's first read of the reader's reply lasts 300 ms
        val port = SerialPort(File("/dev/ttyS4"), 115200)
        // Opens once the polling thread has begun its slow read.
        val inRead = CountDownLatch(1)
        val testThread = Thread.currentThread()
        val input = object : InputStream() {
            override fun read() = port.inputStream.read()
            override fun available(): Int {
                // Only the first available() call from a thread other than the test thread sleeps
                // for 300 ms. Reads on the test thread are never delayed.
                if (Thread.currentThread() != testThread && inRead.count > 0) { inRead.countDown(); Thread.sleep(300) }
                return port.inputStream.available()
            }
        }
        val reader = M356ReaderEx(input, port.outputStream, M356Decoder())
        val cards = LinkedBlockingQueue<RFIDInfo>()
        val loop = LoopReadTag(ALog())
        // Invoking the loop starts the polling thread on this reader.
        loop(reader, object : IMifareReaderListener {
            override fun onReadCard(rfidInfo: RFIDInfo) { cards.add(rfidInfo) }
        })
        // Makes sure the action below is issued while the polling thread is inside its slow read.
        assertTrue(inRead.await(5, SECONDS))
        // interruptAndDo returns the action's result, which here is the full version reply even
        // though a read was under way.
        assertEquals("M356 1.0", loop.interruptAndDo { reader.version })

        // a short reply fails the action's parsing
        assertTrue(runCatching { loop.interruptAndDo { reader.getHexArray("0") } }.isFailure)
        SerialPort.feedCard("04A1B2C3")
        // After the failed action, polling resumes and reports the newly fed card.
        assertEquals("04A1B2C3", cards.poll(5, SECONDS)?.uid)
        loop.close()
        // Removes the card so later tests start with none.
        SerialPort.feedCard(null)
    }
}
