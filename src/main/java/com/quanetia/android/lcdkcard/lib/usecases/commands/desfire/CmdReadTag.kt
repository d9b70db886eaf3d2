/*
 * Hands the call straight to the reader's readPackageFromReader and returns its RFIDInfo result
 * unchanged.
 */
package com.quanetia.android.lcdkcard.lib.usecases.commands.desfire

import com.libbiooncard.RFIDInfo
import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx

class CmdReadTag {
	suspend operator fun invoke(reader: M356ReaderEx): RFIDInfo? {
		return reader.readPackageFromReader()
	}
}
