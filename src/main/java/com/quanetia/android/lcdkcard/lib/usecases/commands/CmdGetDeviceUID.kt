/*
 * Queries the M356ReaderEx for its device UID by writing "0008" and a carriage return, then
 * decoding the reply. invoke runs the query inside WaitReaderRespose, which retries while the
 * result is null, so an empty UID is mapped to null and retried as well.
 */
package com.quanetia.android.lcdkcard.lib.usecases.commands

import com.libbiooncard.utils.RFIDUtils
import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx

class CmdGetDeviceUID constructor(private val waitReaderRespose: WaitReaderRespose) {

    suspend operator fun invoke(reader: M356ReaderEx): String? {
        return waitReaderRespose {
            val ret = getDeviceUID(reader)
            if (ret == null || ret == "") null else ret
        }
    }

    private fun getDeviceUID(reader: M356ReaderEx): String? {
        var ret: String?

        ret = "0008\r"
        if (reader.writex(ret.toByteArray())) {
            reader.sleepex(100)
            val bufReadData = reader.readex(200, 0x0D.toByte())

            if (bufReadData != null) {
                ret = RFIDUtils.bytes2HexString(bufReadData)
                if (ret != null) {
                    ret = RFIDUtils.convertHexToString(ret)
                    var data = ret!!.replace("\r", "")
                    val hexArray = reader.getHexArray(data).toMutableList()
                    // Only the elements after the first are kept as the UID.
                    hexArray.removeAt(0)
                    data = reader.getHexString(hexArray)
                    return data
                }
            }
        }

        return null
    }
}
