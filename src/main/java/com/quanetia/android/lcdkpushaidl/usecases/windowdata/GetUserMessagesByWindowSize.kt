/*
 * Splits personal short messages, in order, into batches of maxItems and passes each to send,
 * ending with a smaller batch if the count does not divide evenly.
 */
package com.quanetia.android.lcdkpushaidl.usecases.windowdata

import com.quanetia.android.lcdkpushaidl.PersonalShortMessage

class GetUserMessagesByWindowSize {
    operator fun invoke(maxItems: Int, list: List<PersonalShortMessage>, send: (List<PersonalShortMessage>) -> Unit) {
        var curSize = 0
        var tmpList = list.toList()
        val resultList = mutableListOf<PersonalShortMessage>()

        while (true) {
            val item = tmpList.take(1).firstOrNull()

            if (item != null) {
                resultList.add(item)
                tmpList = tmpList.drop(1)

                curSize += 1
                // The counter tracks items, not text length; seven messages with maxItems 3 go out
                // as 3, 3, 1.
                if (curSize >= maxItems) {
                    send(resultList)
                    resultList.clear()
                    curSize = 0
                }
            } else if (resultList.isNotEmpty()) {
                send(resultList)
                break
            } else {
                break
            }
        }
    }
}
