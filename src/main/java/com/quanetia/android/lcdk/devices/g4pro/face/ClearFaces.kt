/*
 * Empties the face database, and succeeds only when dbClear returns zero.
 */
package com.quanetia.android.lcdk.devices.g4pro.face

import com.quanetia.liveface562.ZkFaceManager

class ClearFaces {
    operator fun invoke(): Boolean {
        return ZkFaceManager.getInstance().dbClear() == 0
    }
}
