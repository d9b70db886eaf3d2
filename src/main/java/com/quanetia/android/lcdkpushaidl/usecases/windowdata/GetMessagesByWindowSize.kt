/*
 * Splits short messages into ordered batches by the summed length of their message text and passes
 * each batch to send; no call happens for an empty list.
 */
package com.quanetia.android.lcdkpushaidl.usecases.windowdata

import com.quanetia.android.lcdkpushaidl.ShortMessage

class GetMessagesByWindowSize {
    operator fun invoke(maxSize: Int, list: List<ShortMessage>, send: (List<ShortMessage>) -> Unit) {
        var curSize = 0
        var tmpList = list.toList()
        val resultList = mutableListOf<ShortMessage>()

        while (true) {
            val item = tmpList.take(1).firstOrNull()

            if (item != null) {
                resultList.add(item)
                tmpList = tmpList.drop(1)
                curSize += item.message.length
                // Lengths count UTF-16 units of the text, not encoded bytes; the counter restarts
                // at 0 after each send.
                if (curSize > maxSize) {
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
