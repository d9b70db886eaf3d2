/*
 * Opens an M356 reader on a serial port, with an M356Decoder set for reverse order and
 * duplicate-card handling, and keeps both so closeReader can close the reader and clear them.
 */
package com.quanetia.android.lcdkcard.lib.usecases

import android.serialport.SerialPort
import com.libbiooncard.decoder.AbstractDecoder
import com.libbiooncard.decoder.CardDecoder
import com.libbiooncard.decoder.M356Decoder
import com.quanetia.android.lcdkcard.lib.usecases.log.ILog
import java.io.File

class MifareReader(
    private val log: ILog
){
    private var rfidReader: M356ReaderEx? = null
    private var decoder: AbstractDecoder? = null

    fun openReader(
        serialPath: String,
        baudRate: Int,
        isReverseOrder: Boolean,
        isAllowDuplicateCard: Boolean,
        isDebug: Boolean
    ): M356ReaderEx {
        val serialPort = SerialPort(File(serialPath), baudRate)

        decoder = M356Decoder().apply {
            setReverse(isReverseOrder)
            setDuplicateCard(isAllowDuplicateCard)
        }

        // The decoder field is typed AbstractDecoder, so it is cast to the CardDecoder that the
        // reader constructor takes.
        rfidReader = M356ReaderEx(serialPort.inputStream, serialPort.outputStream, decoder as CardDecoder)
        rfidReader!!.setDebug(isDebug)

        return rfidReader!!
    }

    fun closeReader() {
        // When no reader is open, nothing is closed; both references are cleared either way.
        rfidReader?.close()
        rfidReader = null
        decoder = null
    }
}
