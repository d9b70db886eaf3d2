/*
 * Reads the product serial number from the M356ReaderEx by writing "000DFF" and a carriage return,
 * much like the device UID query but passing 0xFF as readex's second argument. The query runs
 * inside WaitReaderRespose, so null or empty results are retried.
 */
package com.quanetia.android.lcdkcard.lib.usecases.commands

import com.libbiooncard.utils.RFIDUtils
import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx

class CmdGetProdSerNo constructor(private val waitReaderRespose: WaitReaderRespose) {

    suspend operator fun invoke(reader: M356ReaderEx): String? {
        return waitReaderRespose {
            val ret = getProdSerNo(reader)
            if (ret == null || ret == "") null else ret
        }
    }

    private fun getProdSerNo(reader: M356ReaderEx): String? {
        var ret: String?

        ret = "000DFF\r"
        if (reader.writex(ret.toByteArray())) {
            reader.sleepex(100)
            val bufReadData = reader.readex(200, 0xFF.toByte())

            if (bufReadData != null) {
                ret = RFIDUtils.bytes2HexString(bufReadData)
                if (ret != null) {
                    ret = RFIDUtils.convertHexToString(ret)
                    var data = ret!!.replace("\r", "")
                    val hexArray = reader.getHexArray(data).toMutableList()
                    // The first two elements are discarded, and hexToString turns the remaining
                    // hex into text.
                    hexArray.removeAt(0)
                    hexArray.removeAt(0)
                    data = reader.getHexString(hexArray)
                    return RFIDUtils.hexToString(data)
                }
            }
        }

        return null
    }
}
