/*
 * Writes bytes to a DESFire file through the reader and returns true only when the reader's return
 * code is 0.
 */
package com.quanetia.android.lcdkcard.lib.usecases.commands.desfire

import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx

class CmdWriteData {
	suspend operator fun invoke(reader: M356ReaderEx, data: ByteArray, fileNum: Int, cryptoEnv: Int): Boolean{
		var rc = reader.DESFire_writeData(data, fileNum, cryptoEnv)
		if (rc == 0) {
			return true
		}
		return false
	}
}
