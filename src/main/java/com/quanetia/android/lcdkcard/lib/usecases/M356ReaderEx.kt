/*
 * Extends M356Reader with public wrappers over its write and readEx, a line-based command
 * exchange, and hex string helpers. sendCommand writes a command ending in a carriage return,
 * waits briefly and reads until a carriage return comes back. The other helpers split, join,
 * reverse and zero-pad hex strings so values can be sent in little-endian byte order.
 */
package com.quanetia.android.lcdkcard.lib.usecases

import android.os.SystemClock
import com.libbiooncard.decoder.CardDecoder
import com.libbiooncard.reader.M356Reader
import com.libbiooncard.utils.RFIDUtils
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList

class M356ReaderEx(
    var inputStream: InputStream,
    var outputStream: OutputStream,
    cardDecoder: CardDecoder
): M356Reader(inputStream, outputStream, cardDecoder) {

    fun writex(data: ByteArray): Boolean {
        return super.write(data)
    }

    fun sleepex(millis: Int) {
        SystemClock.sleep(millis.toLong())
    }

    fun readex(timeOut: Int, endByte: Byte): ByteArray? {
        return super.readEx(timeOut, endByte)
    }

    fun getHexArray(rawData: String): List<String> {
        val list = ArrayList<String>(256)
        if (list.isNotEmpty()) {
            list.clear()
        }
        // Splits the string into two-character pairs, e.g. "0A1B" becomes ["0A", "1B"].
        for (i in 0 until rawData.length step 2) {
            list.add(rawData.substring(i, i + 2))
        }
        return list
    }

    fun getHexString(hexArray: List<String>): String {
        val sb = StringBuilder(128)
        if (sb.isNotEmpty()) {
            sb.delete(0, sb.length)
        }
        for (hex in hexArray) {
            sb.append(hex)
        }
        return sb.toString()
    }

    fun sendCommand(content: String): String? {
        val packet = "$content\r"
        val bytes = packet.toByteArray()
        // If the write fails, nothing is read and null is returned; otherwise it waits 50 ms, then
        // reads with a 2000 timeout until byte 13, the carriage return.
        val readBytes = if (writex(bytes)) {
            sleepex(50)
            readex(2000, 13.toByte())
        } else {
            null
        }

        // A missing or empty reply gives null; otherwise RFIDUtils turns the bytes into hex and
        // back into text.
        return if (readBytes != null && readBytes.isNotEmpty()) {
            val hexStr: String? = RFIDUtils.bytes2HexString(readBytes)
            if (hexStr != null) {
                RFIDUtils.convertHexToString(hexStr)
            } else {
                null
            }
        } else {
            null
        }
    }

    fun flipHexStr(src: String): String {
        if (src.length <= 2) {
            return src
        }

        val sb = StringBuilder()
        var i = src.length
        // Reverses the order of two-character pairs, e.g. "A1B2C3" becomes "C3B2A1".
        while (i > 0) {
            sb.append(src.substring(i - 2, i))
            i -= 2
        }

        return sb.toString()
    }


    fun convertStringToHex(src: String): String {
        val hex = StringBuilder()
        val chars = src.toCharArray()
        for (i in chars.indices) {
            hex.append(String.format("%02X", chars[i].toString().toInt()))
        }
        return hex.toString()
    }

    fun convertLittleEndian(size: Int, value: Int): String {
        val hexValue =  value.toString(16)
        // Example: size 4 and value 300 give "12c", padded to "0000012c", flipped to "2c010000",
        // returned as "2C010000".
        return flipHexStr(fillFormatStr(size,hexValue)).uppercase()
    }

    fun fillFormatStr(size: Int, src: String): String {
        var dest = src
        // Size 2 pads to four hex digits and any other size to eight; input that is already that
        // long or longer comes back unchanged.
        val strFill = if (size == 2) "0000" else "00000000"
        when (strFill.length - src.length) {
            0 -> {
                dest = src
            }
            else -> {
                if ((strFill.length - src.length) > 0) {
                    dest = strFill.substring(0, strFill.length - src.length)
                    dest += src
                }
            }
        }
        return dest
    }

}
