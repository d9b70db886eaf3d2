/*
 * Splits work codes into ordered batches of maxItems for send, flushing a final partial batch once
 * the input is consumed.
 */
package com.quanetia.android.lcdkpushaidl.usecases.windowdata

import com.quanetia.android.lcdkpushaidl.WorkCode

class GetWorkcodesByWindowSize {
    operator fun invoke(maxItems: Int, list: List<WorkCode>, send: (List<WorkCode>) -> Unit) {
        var curSize = 0
        var tmpList = list.toList()
        val resultList = mutableListOf<WorkCode>()

        while (true) {
            val item = tmpList.take(1).firstOrNull()

            if (item != null) {
                resultList.add(item)
                tmpList = tmpList.drop(1)

                curSize += 1
                if (curSize >= maxItems) {
                    send(resultList)
                    // Clearing after send reuses one list for all batches, so send must finish
                    // with or copy its argument before returning.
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
