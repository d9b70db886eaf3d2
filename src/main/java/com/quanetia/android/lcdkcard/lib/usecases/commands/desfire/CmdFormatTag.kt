/*
 * Sends one fixed command string and returns true only when the reader answers exactly "0001\r"; a
 * null reply gives false.
 */
package com.quanetia.android.lcdkcard.lib.usecases.commands.desfire

import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx

class CmdFormatTag{
    operator fun invoke(reader: M356ReaderEx): Boolean {
        val info = reader.sendCommand("0F0F00")
        if (null != info) {
            if (info.equals("0001\r")) {
                return true
            }
        }
        return false
    }
}
