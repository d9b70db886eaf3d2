package com.quanetia.android.lcdkcard.lib.usecases.commands

import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx

class CmdReset {

    suspend operator fun invoke(reader: M356ReaderEx): Boolean {
        // A null reply or any non-echo reply reports failure.
        var reply = reader.sendCommand("0001")
        // The reader echoes the reset command when it succeeds
        if (reply != null && reply == "0001\r") {
            return true
        }
        return false
    }
}
