/*
 * Releases the six device services one at a time, in the order face, card, QR, MCU, fingerprint,
 * palm. Each call is wrapped in tryDisconnect, so a failing call is logged and the rest still run.
 * Results are logged at info level only when a logger is set.
 */
package com.quanetia.android.lcdk.usecases

import android.content.Context

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.edk.card.lib.ZkCardManager
import com.quanetia.edk.finger.lib.ZkFingerprintManager
import com.quanetia.edk.mcu.lib.ZkMcuManager
import com.quanetia.edk.palm.lib.ZkPalmManager
import com.quanetia.edk.qrcode.ZkQrCodeManager
import com.quanetia.liveface562.ZkFaceManager

class DisconnectLcdkService(
    private val context: Context,
    private val log: ILog? = null
) {
    fun invoke() {
        tryDisconnect("Face service:") { ZkFaceManager.getInstance().unbindService(context) }
        tryDisconnect("Card service:") { ZkCardManager.getInstance().unbindService(context) }
        tryDisconnect("Qr service:") { ZkQrCodeManager.getInstance().unbindService(context) }
        // These three blocks end in 0 only to satisfy the Int signature, so their log line always
        // shows 0, not an outcome of the call.
        tryDisconnect("Mcu service:") { ZkMcuManager.getInstance().disconnectService(context); 0 }
        tryDisconnect("Fingerprint service:") { ZkFingerprintManager.getInstance().unbindService(context); 0 }
        tryDisconnect("Palm service:") { ZkPalmManager.getInstance().unbindService(context); 0 }
    }

    private fun tryDisconnect(message: String, block: () -> Int) {
        try {
            // The block runs even when no logger is set
            val result = block()
            log?.info(this::class.java, "$message $result")
        } catch (e: Exception) {
            log?.error(this::class.java, "tryDisconnect: ${e.message}")
        }
    }
}
