/*
 * Passes command text straight to the reader's sendCommand and returns its reply.
 */
package com.quanetia.android.lcdkcard.lib.usecases.commands

import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx

class CmdSendCommand {
    operator fun invoke(reader: M356ReaderEx, content: String): String? {
        return reader.sendCommand(content)
    }
}
