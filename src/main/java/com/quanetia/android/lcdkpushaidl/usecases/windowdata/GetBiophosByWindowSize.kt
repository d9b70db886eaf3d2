/*
 * Cuts bio photos into ordered batches of maxItems each, forwarding every full batch to send and
 * the final partial one once the input runs out.
 */
package com.quanetia.android.lcdkpushaidl.usecases.windowdata

import com.quanetia.android.lcdkpushaidl.BioPhoto

class GetBiophosByWindowSize {
    operator fun invoke(maxItems: Int, list: List<BioPhoto>, send: (List<BioPhoto>) -> Unit) {
        var curSize = 0
        var tmpList = list.toList()
        val resultList = mutableListOf<BioPhoto>()

        while (true) {
            val item = tmpList.take(1).firstOrNull()

            if (item != null) {
                resultList.add(item)
                tmpList = tmpList.drop(1)

                curSize += 1
                if (curSize >= maxItems) {
                    // send receives the same list object that is cleared right after, so a caller
                    // that keeps the batch must copy it first.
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
