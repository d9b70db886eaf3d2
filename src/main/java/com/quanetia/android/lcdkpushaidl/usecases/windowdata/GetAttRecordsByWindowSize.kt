/*
 * Splits attendance records, in order, into batches of at most maxItems and passes each to send,
 * with any remainder sent last; an empty list sends nothing.
 */
package com.quanetia.android.lcdkpushaidl.usecases.windowdata

import com.quanetia.android.lcdkpushaidl.AttendanceRecord

class GetAttRecordsByWindowSize {
    operator fun invoke(maxItems: Int, list: List<AttendanceRecord>, send: (List<AttendanceRecord>) -> Unit) {
        var curSize = 0
        var tmpList = list.toList()
        val resultList = mutableListOf<AttendanceRecord>()

        while (true) {
            val item = tmpList.take(1).firstOrNull()

            if (item != null) {
                resultList.add(item)
                tmpList = tmpList.drop(1)

                curSize += 1
                // With maxItems 2 and five records, send gets 2, 2, then 1; a maxItems of 0 or
                // less gives batches of one.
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
