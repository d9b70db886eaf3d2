/*
 * Fetches the IReader version through WaitReaderRespose, treating an empty string as null so the
 * query is retried.
 */
package com.quanetia.android.lcdkcard.lib.usecases.commands

import com.libbiooncard.reader.IReader

class CmdGetVersion(private val waitReaderRespose: WaitReaderRespose) {

    suspend operator fun invoke(reader: IReader): String? {
        return waitReaderRespose {
            val ret = reader.version
            if (ret == null || ret == "") null else ret
        }
    }
}
