/*
 * Requests the application ID list and parses the reply into IDs passed through flipHexStr; a null
 * reply or one not starting with "0001" gives an empty list.
 */
package com.quanetia.android.lcdkcard.lib.usecases.commands.desfire

import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx

class CmdGetApplicationIds {
    operator fun invoke(reader: M356ReaderEx, cryptoEnv: Int): MutableList<String> {
        val appIdList = ArrayList<String>()

        // cryptoEnv 0 gives "0F00001C".
        val appIdListHead = String.format("0F00%02X1C",cryptoEnv)
        val info = reader.sendCommand(appIdListHead)

        if (null != info) {
            // startsWith is used rather than equals because the ID data follows the status prefix.
            if (info.startsWith("0001")) {
                val result = info.substring(4)
                // The two-character count is hexadecimal, e.g. "0A" gives 10, and each ID then
                // takes 8 characters.
                val appIdCount = result.substring(0,2).toInt(16)
                var remainingIds = result.substring(2)
                // A count of 0 runs no iterations; for example "0001" + "02" + 16 characters gives
                // two IDs.
                for (i in 1..appIdCount) {
                    val appId = reader.flipHexStr(remainingIds.substring(0,8))
                    remainingIds = remainingIds.substring(8)
                    appIdList.add(appId)
                }
            }
        }
        return appIdList
    }
}
