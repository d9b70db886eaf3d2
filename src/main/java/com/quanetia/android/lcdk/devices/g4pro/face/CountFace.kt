/*
 * Returns the number of enrolled faces from the face database, or -1 when the count query returns
 * a non-zero status.
 */
package com.quanetia.android.lcdk.devices.g4pro.face

import com.quanetia.liveface562.ZkFaceManager

class CountFace {
    operator fun invoke(): Int {
        // Get number of faces
        val cnt = IntArray(1)
        val retcnt = ZkFaceManager.getInstance().dbCount(cnt)
        if (retcnt == 0)
            return cnt[0]
        else
            return -1 // error looking for
    }
}
