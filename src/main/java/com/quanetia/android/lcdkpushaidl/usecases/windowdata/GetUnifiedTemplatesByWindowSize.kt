/*
 * Splits unified templates into ordered batches by summed template length, handing each batch to
 * send and sending the remainder when input runs out.
 */
package com.quanetia.android.lcdkpushaidl.usecases.windowdata

import com.quanetia.android.lcdkpushaidl.UnifiedTemplate

class GetUnifiedTemplatesByWindowSize {
    operator fun invoke(maxSize: Int, list: List<UnifiedTemplate>, send: (List<UnifiedTemplate>) -> Unit) {
        var curSize = 0
        var tmpList = list.toList()
        val resultList = mutableListOf<UnifiedTemplate>()

        while (true) {
            val item = tmpList.take(1).firstOrNull()

            if (item != null) {
                resultList.add(item)
                tmpList = tmpList.drop(1)
                curSize += item.template.length
                // Lengths 70, 40, 20, 90 with maxSize 100 produce [70, 40] at 110, then [20, 90]
                // at 110, each time resetting the total to 0.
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
