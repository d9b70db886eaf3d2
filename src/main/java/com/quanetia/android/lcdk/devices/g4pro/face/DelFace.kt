/*
 * Removes the face enrolled under a PIN. It returns true on status zero and otherwise logs the
 * library's error code.
 */
package com.quanetia.android.lcdk.devices.g4pro.face

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.liveface562.ZkFaceManager

class DelFace (private val log: ILog){
    val CLASS = this.javaClass

    operator fun invoke(pin: String): Boolean {
        val result = ZkFaceManager.getInstance().dbDel(pin)
        return if (result == 0) {
            true
        } else {
            log.error(CLASS, "Error unenrolling face: $result")
            false
        }
    }
}
