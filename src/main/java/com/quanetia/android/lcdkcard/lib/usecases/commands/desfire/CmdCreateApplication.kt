/*
 * Sends a create-application command for a six-character ID and reports whether the reader replied
 * exactly "0001\r"; a null or any other reply gives false.
 */
package com.quanetia.android.lcdkcard.lib.usecases.commands.desfire

import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx

class CmdCreateApplication {
    operator fun invoke(reader: M356ReaderEx, applicationId: String, cryptoEnv: Int, keyType: Int): Boolean {
        // Any other length returns false without contacting the reader.
        if (applicationId.length != 6) {
            return false
        }
        val cryptoEnvHex = String.format("%02X",cryptoEnv)
        val aid = String.format("%s00",reader.flipHexStr(applicationId))
        // keyType 3 becomes "03".
        val keyTypeHex = String.format("%02X",keyType)

        val info = reader.sendCommand("0F01$cryptoEnvHex${aid}0F01000000${keyTypeHex}000000")
        if (null != info) {
            if (info.equals("0001\r")) {
                return true
            }
        }
        return false
    }
}
