/*
 * Owns one serial card reader. open starts a tag-reading loop on it, and the DESFire read and
 * write operations run through that loop's interruptAndDo instead of using the reader directly.
 * Every command uses the fixed crypto environment ENV0 and 3DES keys. Both operations return null
 * while no reader is open.
 */
package com.quanetia.android.lcdkcard.lib

import com.quanetia.android.core.interfaces.mifare.data.DesfAuthKeyType
import com.quanetia.android.core.interfaces.mifare.data.DesfAuthMode
import com.quanetia.android.core.interfaces.mifare.data.DesfCryptoEnv
import com.quanetia.android.lcdkcard.lib.usecases.IMifareReaderListener
import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx
import com.quanetia.android.lcdkcard.lib.usecases.MifareReader
import com.quanetia.android.lcdkcard.lib.usecases.commands.CmdGetVersion
import com.quanetia.android.lcdkcard.lib.usecases.commands.LoopReadTag
import com.quanetia.android.lcdkcard.lib.usecases.commands.WaitReaderRespose
import com.quanetia.android.lcdkcard.lib.usecases.commands.desfire.CmdAuthenticate
import com.quanetia.android.lcdkcard.lib.usecases.commands.desfire.CmdCreateApplication
import com.quanetia.android.lcdkcard.lib.usecases.commands.desfire.CmdCreateDataFile
import com.quanetia.android.lcdkcard.lib.usecases.commands.desfire.CmdFormatTag
import com.quanetia.android.lcdkcard.lib.usecases.commands.desfire.CmdReadData
import com.quanetia.android.lcdkcard.lib.usecases.commands.desfire.CmdSelectApplication
import com.quanetia.android.lcdkcard.lib.usecases.commands.desfire.CmdWriteData
import com.quanetia.android.lcdkcard.lib.usecases.log.ILog

class LcdkCardManager(private val log: ILog) {
    /**
     * Result holders: data is the payload as text, and result is a status string for reads and a
     * success flag for writes.
     */
    class MifareReadData(val data: String, val result: String)
    class MifareWriteData(val data: String, val result: Boolean)

    private val mifareReader = MifareReader(log)
    private val loopReadTag = LoopReadTag(log)
    /**
     * Built once and reused by every select.
     */
    private val selectApplication = CmdSelectApplication(CmdGetVersion(WaitReaderRespose()))
    private val env = DesfCryptoEnv.ENV0.value
    private var reader: M356ReaderEx? = null

    /**
     * Only reflects whether open set a reader; close clears it again.
     */
    val isInit: Boolean
        get() = reader != null

    fun open(serialPath: String, baudRate: Int, listener: IMifareReaderListener) {
        reader = mifareReader.openReader(serialPath, baudRate, false, false, false).also { loopReadTag(it, listener) }
    }

    fun close() {
        // The loop is closed before the reader it uses, and reader is cleared so that later
        // operations return null.
        loopReadTag.close()
        mifareReader.closeReader()
        reader = null
    }

    private suspend fun selectAndAuthenticate(r: M356ReaderEx, appId: String, authKey: String) =
        selectApplication(r, appId, env) &&
            CmdAuthenticate()(r, authKey, env, DesfAuthKeyType.KEYTYPE_3DES.value, DesfAuthMode.COMPATIBLE.value)

    suspend fun desfireFullReadData(appId: String, authKey: String, fileNum: Int, len: Int): MifareReadData? {
        val r = reader ?: return null
        return loopReadTag.interruptAndDo {
            // A failure in select, authenticate or read gives data null and the result "read
            // failed"; String(data) decodes the bytes as UTF-8.
            val data = if (selectAndAuthenticate(r, appId, authKey)) CmdReadData(log)(r, fileNum, len, env) else null
            if (data == null) MifareReadData("", "read failed") else MifareReadData(String(data), "ok")
        }
    }

    suspend fun desfireFormatAndWrite(appId: String, authKey: String, fileNum: Int, len: Int, data: ByteArray): MifareWriteData? {
        val r = reader ?: return null
        return loopReadTag.interruptAndDo {
            // Formats the tag, creates the application with a 3DES key, selects and authenticates,
            // creates the data file and writes; the chain stops at the first false.
            val ok = CmdFormatTag()(r) && CmdCreateApplication()(r, appId, env, DesfAuthKeyType.KEYTYPE_3DES.value) &&
                selectAndAuthenticate(r, appId, authKey) && CmdCreateDataFile()(r, len, fileNum, env) &&
                CmdWriteData()(r, data, fileNum, env)
            // The input data is echoed back whether or not the write succeeded; only ok tells the
            // outcome.
            MifareWriteData(String(data), ok)
        }
    }
}
