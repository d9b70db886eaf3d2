/*
 * Builds a data-file creation command from the crypto setting, file number, little-endian size and
 * fixed padding; only the reply "0001\r" counts as success.
 */
package com.quanetia.android.lcdkcard.lib.usecases.commands.desfire

import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx

class CmdCreateDataFile {
    suspend operator fun invoke(reader: M356ReaderEx, len: Int, fileNum: Int, cryptoEnv: Int): Boolean {
        // Only file numbers 0 through 31 go ahead; any other number returns false without sending.
        if (fileNum > 31 || fileNum<0) {
            return false
        }
        val start="0F10"
        // cryptoEnv 1 and fileNum 5 give "0105".
        val dataAccess = String.format("%02X%02X",cryptoEnv,fileNum)
        val Permissions = "00000000"
        val fileSizeHex = reader.convertLittleEndian(4,len)
        val End = "000000000000000000000000"

        val info = reader.sendCommand(start+dataAccess+Permissions+fileSizeHex+End)
        if (null != info) {
            if (info.equals("0001\r")) {
                return true
            }
        }
        return false
    }
}
