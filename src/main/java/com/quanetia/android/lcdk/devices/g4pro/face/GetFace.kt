/*
 * Fetches the stored face template for a pin from ZkFaceManager. Any nonzero status or exception
 * gives null, and exceptions are logged.
 */
package com.quanetia.android.lcdk.devices.g4pro.face

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.liveface562.ZkFaceManager

class GetFace(private val log: ILog) {
    operator fun invoke(pin: String): ByteArray? {
        try {
            // On success the whole 256-byte buffer is returned, whatever length the query fills.
            val faceByte = ByteArray(256)

            return if (ZkFaceManager.getInstance().queryFaceTemplate(pin, faceByte) == 0) {
                faceByte
            }
            else {
                null
            }
        }
        catch (e: Exception) {
            log.error(javaClass, "GetFace ${e.message}")
            return null
        }
    }
}
