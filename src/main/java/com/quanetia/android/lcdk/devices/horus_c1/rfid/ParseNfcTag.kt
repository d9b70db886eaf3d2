/*
 * Turns a scanned NFC tag into a card identifier plus a logged text report. invoke first reads the
 * tag ID inside Trying and returns it as space-separated hex in array order; that call's error
 * handler supplies null. A second Trying call then builds the report from the same captured ID and
 * logs it, or logs the error. The report lists hex and decimal forms in both byte orders, the
 * tag's technologies, and MIFARE Classic or Ultralight details. The conversion helpers depend only
 * on the byte array passed in.
 */
package com.quanetia.android.lcdk.devices.horus_c1.rfid

import android.nfc.Tag
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import com.quanetia.android.lcdk.usecases.android.Trying
import com.quanetia.jaldelor.palm.log.ILog

class ParseNfcTag(private val trying: Trying, internal val log: ILog) {
    internal val CLASS: Class<*> = javaClass

    fun invoke(tag: Tag): String? {
        val sb: StringBuilder = StringBuilder()
        var id: ByteArray? = null
        // This call sets id for the report block below, so it has to come first; its value is what
        // the method returns.
        val res: String? = trying.invoke(
            CLASS,
            "getId",
            false,
            {
                id = tag.id
                toReversedHex(id!!)
            },
            { e: Exception ->
                null
            })
        trying.invoke(CLASS, "getId", false, {
            sb.append("ID (hex): ").append(toHex(id!!)).append('\n')
            sb.append("ID (reversed hex): ").append(toReversedHex(id!!)).append('\n')
            sb.append("ID (dec): ").append(toDec(id!!)).append('\n')
            sb.append("ID (reversed dec): ").append(toReversedDec(id!!)).append('\n')
            sb.append("Technologies: ")
            for (s in tag.techList) {
                // Tech list entries are full class names under android.nfc.tech., which is 17
                // characters long, so only the short name such as NfcA is kept.
                sb.append(s.substring(17))
                sb.append(", ")
            }
            // Removes the last ", " appended by the loop.
            sb.delete(sb.length - 2, sb.length)

            // Each entry is offered to both parsers, and each parser appends only when the entry
            // matches its own class name.
            for (s in tag.techList) {
                parseMifareClasic(s, tag, sb)
                parseMifareUltralight(s, tag, sb)
            }
            log.info(CLASS, "Card data: $sb")
        }, { e: java.lang.Exception ->
            log.error(CLASS, "Card data error: " + e.message)
        })
        return res
    }

    fun parseMifareUltralight(tech: String, tag: Tag, sb: StringBuilder) {
        if (tech == MifareUltralight::class.java.getName()) {
            sb.append('\n')
            val mifareUlTag = MifareUltralight.get(tag)
            val type: String
            when (mifareUlTag.type) {
                MifareUltralight.TYPE_ULTRALIGHT -> type = "Ultralight"
                MifareUltralight.TYPE_ULTRALIGHT_C -> type = "Ultralight C"
                else -> type = "Unknown"
            }
            sb.append("Mifare Ultralight type: ")
            sb.append(type)
        }
    }

    internal fun parseMifareClasic(tech: String, tag: Tag, sb: java.lang.StringBuilder) {
        if (tech == MifareClassic::class.java.getName()) {
            sb.append('\n')
            try {
                val mifareTag: MifareClassic = try {
                    MifareClassic.get(tag)
                } catch (e: java.lang.Exception) {
                    // Retry once if the first access fails
                    MifareClassic.get(tag)
                }

                val type: String
                when (mifareTag.type) {
                    MifareClassic.TYPE_CLASSIC -> type = "Classic"
                    MifareClassic.TYPE_PLUS -> type = "Plus"
                    MifareClassic.TYPE_PRO -> type = "Pro"
                    else -> type = "Unknown"
                }

                sb.append("Mifare Classic type: ")
                sb.append(type)
                sb.append('\n')
                sb.append("Mifare size: ")
                sb.append(Integer.toString(mifareTag.size) + " bytes")
                sb.append('\n')
                sb.append("Mifare sectors: ")
                sb.append(mifareTag.sectorCount)
                sb.append('\n')
                sb.append("Mifare blocks: ")
                sb.append(mifareTag.blockCount)
            } catch (e: java.lang.Exception) {
                sb.append("Mifare classic error: " + e.message)
            }
        }
    }

    /**
     * Writes the bytes from last to first as two-digit lowercase hex separated by spaces, so
     * [0x01, 0x0A] gives "0a 01".
     */
    fun toHex(bytes: ByteArray): String {
        val sb: java.lang.StringBuilder = java.lang.StringBuilder()
        var b: Int
        var i = bytes.size - 1
        while (i >= 0) {
            b = (bytes[i].toInt() and 0xff)
            if (b < 0x10) sb.append('0')
            sb.append(Integer.toHexString(b))
            if (i > 0) {
                sb.append(" ")
            }
            i--
        }
        return sb.toString()
    }

    /**
     * Same format as toHex but in array order, so [0x01, 0x0A] gives "01 0a"; invoke returns this
     * form.
     */
    internal fun toReversedHex(bytes: ByteArray): String {
        val sb: java.lang.StringBuilder = java.lang.StringBuilder()
        for (i in bytes.indices) {
            if (i > 0) {
                sb.append(" ")
            }
            val b = (bytes[i].toInt() and 0xff)
            if (b < 0x10) sb.append('0')
            sb.append(Integer.toHexString(b))
        }
        return sb.toString()
    }

    /**
     * Reads the first byte as the least significant, so [0x01, 0x02] gives 1 + 2*256 = 513. Each
     * byte multiplies the factor by 256, so arrays longer than 8 bytes exceed the Long range and
     * wrap.
     */
    internal fun toDec(bytes: ByteArray): Long {
        var result: Long = 0
        var factor: Long = 1
        for (i in bytes.indices) {
            val value = (bytes[i].toInt() and 0xff)
            result += value.toLong() * factor
            factor *= 256L
        }
        return result
    }

    /**
     * Reads the last byte as the least significant, so [0x01, 0x02] gives 2 + 1*256 = 258.
     */
    internal fun toReversedDec(bytes: ByteArray): Long {
        var result: Long = 0
        var factor: Long = 1
        for (i in bytes.indices.reversed()) {
            val value = (bytes[i].toInt() and 0xff)
            result += value * factor
            factor *= 256L
        }
        return result
    }

}
