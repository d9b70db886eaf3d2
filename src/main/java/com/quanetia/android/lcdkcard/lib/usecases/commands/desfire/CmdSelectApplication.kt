/*
 * Selects an application by ID and, if the first attempt fails, calls CmdGetVersion and tries once
 * more.
 */
package com.quanetia.android.lcdkcard.lib.usecases.commands.desfire

import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx
import com.quanetia.android.lcdkcard.lib.usecases.commands.CmdGetVersion

class CmdSelectApplication (private val cmdGetVersion: CmdGetVersion) {
    suspend operator fun invoke(reader: M356ReaderEx, applicationId: String, cryptoEnv: Int): Boolean {

        if(selectApp(reader, applicationId, cryptoEnv)){
            return true
        }
        // The version result is ignored, and this call runs even when the failure came from a bad
        // ID length.
        cmdGetVersion.invoke(reader)
        return selectApp(reader, applicationId, cryptoEnv)
    }

    suspend fun selectApp(reader: M356ReaderEx, applicationId: String, cryptoEnv: Int): Boolean {
        // An ID of the wrong length fails both attempts without sending a select command.
        if (applicationId.length != 6) {
            return false
        }
        val cryptoEnvHex = String.format("%02X",cryptoEnv)
        val aid = String.format("%s00",reader.flipHexStr(applicationId))

        // cryptoEnv 2 gives the prefix "0F0302" before the aid.
        val selectCmd = "0F03$cryptoEnvHex$aid"

        val info = reader.sendCommand(selectCmd)

        if (null != info) {
            if (info.equals("0001\r")) {
                return true
            }
        }
        return false
    }
}
