/*
 * Splits attendance photos, in order, into batches by summed database64 length and passes each to
 * send; an empty list sends nothing.
 */
package com.quanetia.android.lcdkpushaidl.usecases.windowdata

import com.quanetia.android.lcdkpushaidl.AttendancePhoto

class GetAttPhotoByWindowSize {
    operator fun invoke(maxSize: Int, list: List<AttendancePhoto>, send: (List<AttendancePhoto>) -> Unit) {
        var curSize = 0
        var tmpList = list.toList()
        val resultList = mutableListOf<AttendancePhoto>()

        while (true) {
            val item = tmpList.take(1).firstOrNull()

            if (item != null) {
                resultList.add(item)
                tmpList = tmpList.drop(1)
                curSize += item.database64.length
                // The item that crosses the limit stays in the batch, so with maxSize 100 and
                // lengths 60, 50, 30 the batches are [60, 50] and [30].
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
