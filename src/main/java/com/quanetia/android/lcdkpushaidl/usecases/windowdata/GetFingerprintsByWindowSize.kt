/*
 * Batches fingerprints in input order by the running total of template length, calling send
 * whenever that total passes maxSize and once more for leftovers.
 */
package com.quanetia.android.lcdkpushaidl.usecases.windowdata

import com.quanetia.android.lcdkpushaidl.FingerPrint

class GetFingerprintsByWindowSize {
    operator fun invoke(maxSize: Int, list: List<FingerPrint>, send: (List<FingerPrint>) -> Unit) {
        var curSize = 0
        var tmpList = list.toList()
        val resultList = mutableListOf<FingerPrint>()

        while (true) {
            val item = tmpList.take(1).firstOrNull()

            if (item != null) {
                resultList.add(item)
                tmpList = tmpList.drop(1)
                curSize += item.template.length
                // Strictly greater: with maxSize 100, lengths 50 and 50 stay open at exactly 100,
                // and a third item closes the batch.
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
