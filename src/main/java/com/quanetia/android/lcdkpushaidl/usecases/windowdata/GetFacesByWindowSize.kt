/*
 * Groups face records into ordered batches by the summed length of their template strings and
 * sends each batch, including a final short one.
 */
package com.quanetia.android.lcdkpushaidl.usecases.windowdata

import com.quanetia.android.lcdkpushaidl.Face

class GetFacesByWindowSize {
    operator fun invoke(maxSize: Int, list: List<Face>, send: (List<Face>) -> Unit) {
        var curSize = 0
        var tmpList = list.toList()
        val resultList = mutableListOf<Face>()

        while (true) {
            val item = tmpList.take(1).firstOrNull()

            if (item != null) {
                resultList.add(item)
                tmpList = tmpList.drop(1)
                curSize += item.template.length
                // The limit is checked after adding, so a single template longer than maxSize
                // still goes out alone in its own batch.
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
