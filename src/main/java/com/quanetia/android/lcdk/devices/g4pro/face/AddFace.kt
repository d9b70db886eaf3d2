/*
 * Enrols a face feature template under a PIN in the face library's database. It returns true on
 * status zero and logs any other code.
 */
package com.quanetia.android.lcdk.devices.g4pro.face

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.liveface562.ZkFaceManager

class AddFace (private val log: ILog){
    val CLASS = this.javaClass

    operator fun invoke(pin: String, feature: ByteArray): Boolean {
        val result = ZkFaceManager.getInstance().dbAdd(pin , feature)
        return if (result == 0)
            true
        else {
            log.error(CLASS, "Error enrolling face: $result")
            false
        }
    }
}
