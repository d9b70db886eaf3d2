/*
 * Batches user photos in order by the sum of their size field, calling send each time the sum
 * exceeds maxSize and once at the end for any rest.
 */
package com.quanetia.android.lcdkpushaidl.usecases.windowdata

import com.quanetia.android.lcdkpushaidl.UserPhoto

class GetUserPhotosByWindowSize {
    operator fun invoke(maxSize: Int, list: List<UserPhoto>, send: (List<UserPhoto>) -> Unit) {
        var curSize = 0
        var tmpList = list.toList()
        val resultList = mutableListOf<UserPhoto>()

        while (true) {
            val item = tmpList.take(1).firstOrNull()

            if (item != null) {
                resultList.add(item)
                tmpList = tmpList.drop(1)
                curSize += item.size

                // A batch can run past maxSize by up to its last photo's size, since that photo is
                // kept.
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
