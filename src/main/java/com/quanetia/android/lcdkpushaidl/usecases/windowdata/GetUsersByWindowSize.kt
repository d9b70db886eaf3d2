/*
 * Cuts users into ordered batches of maxItems, sending each full batch as it fills and any
 * leftover users after the last one; an empty list sends nothing.
 */
package com.quanetia.android.lcdkpushaidl.usecases.windowdata

import com.quanetia.android.lcdkpushaidl.User

class GetUsersByWindowSize {
    operator fun invoke(maxItems: Int, list: List<User>, send: (List<User>) -> Unit) {
        var curSize = 0
        var tmpList = list.toList()
        val resultList = mutableListOf<User>()

        while (true) {
            val item = tmpList.take(1).firstOrNull()

            if (item != null) {
                resultList.add(item)
                tmpList = tmpList.drop(1)

                curSize += 1
                // Exactly maxItems users, say 4 with maxItems 4, produce a single send from here
                // and none at the end.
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
