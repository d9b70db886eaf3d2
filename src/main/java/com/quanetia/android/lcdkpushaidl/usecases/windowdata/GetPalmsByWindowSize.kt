/*
 * Divides palm records into ordered batches whose summed template length just passes maxSize,
 * sending each one and then any remaining tail.
 */
package com.quanetia.android.lcdkpushaidl.usecases.windowdata

import com.quanetia.android.lcdkpushaidl.Palm

class GetPalmsByWindowSize {
    operator fun invoke(maxSize: Int, list: List<Palm>, send: (List<Palm>) -> Unit) {
        var curSize = 0
        var tmpList = list.toList()
        val resultList = mutableListOf<Palm>()

        while (true) {
            val item = tmpList.take(1).firstOrNull()

            if (item != null) {
                resultList.add(item)
                tmpList = tmpList.drop(1)
                curSize += item.template.length
                // With maxSize 0 every non-empty template closes a batch at once, while empty
                // templates accumulate with the next item.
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
