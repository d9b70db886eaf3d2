/*
 * Sends an authentication command built from a 16-digit key and hex-formatted settings, returning
 * true only for the exact reply "0001\r".
 */
package com.quanetia.android.lcdkcard.lib.usecases.commands.desfire

import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx

class CmdAuthenticate {
    suspend operator fun invoke(reader: M356ReaderEx, authKey: String, cryptoEnv: Int, keyType: Int, mode: Int): Boolean {
        // Only digits are allowed, so a key containing A-F fails without any command being sent.
        if (authKey.length != 16 || !Regex("[0-9]+").matches(authKey)) {
            return false
        }
        // cryptoEnv 1 becomes "01".
        val cryptoEnvHex = String.format("%02X", cryptoEnv)
        val key = reader.convertStringToHex(authKey)
        val cryptoKeySetting = String.format("%02X%02X",keyType,mode)
        val sendStr="0F04$cryptoEnvHex${"0010"}$key$cryptoKeySetting"
        val info = reader.sendCommand(sendStr)

        if (null != info) {
            if (info.equals("0001\r")) {
                return true
            }
        }
        return false
    }
}
