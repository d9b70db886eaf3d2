/*
 * Binds the fingerprint, QR, card, face and palm services, then connects the MCU service, in that
 * fixed order on each connect call. Each return code is only logged at debug level and never
 * checked. Nothing is caught, so an exception from one manager skips every service after it.
 */
package com.quanetia.android.lcdk.usecases

import android.content.Context

import com.quanetia.android.lcdk.devices.common.IConnect
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.edk.card.lib.ZkCardManager
import com.quanetia.edk.finger.lib.ZkFingerprintManager
import com.quanetia.edk.mcu.lib.ZkMcuManager
import com.quanetia.edk.palm.lib.ZkPalmManager
import com.quanetia.edk.qrcode.ZkQrCodeManager
import com.quanetia.liveface562.ZkFaceManager

class ConnectLcdkService(private val context: Context, private val log: ILog? = null) : IConnect {
    override fun connect() {
        // Passing the application context keeps the binding independent of the lifetime of
        // whatever Context the caller gave.
        val fingerprintResult: Int = ZkFingerprintManager.getInstance().bindService(context.applicationContext)
        log?.debug(this::class.java, "Fingerprint service $fingerprintResult")

        val qrResult: Int = ZkQrCodeManager.getInstance().bindService(context.applicationContext)
        log?.debug(this::class.java, "Qr service $qrResult")

        val cardResult: Int = ZkCardManager.getInstance().bindService(context.applicationContext)
        log?.debug(this::class.java, "Card service $cardResult")

        val faceResult: Int = ZkFaceManager.getInstance().bindService(context.applicationContext)
        log?.debug(this::class.java, "Face service $faceResult")

        val palmResult: Int = ZkPalmManager.getInstance().bindService(context.applicationContext)
        log?.debug(this::class.java, "Palm service $palmResult")

        // The MCU goes through connectService rather than bindService, and its Int is logged the
        // same way.
        val mcuResult: Int = ZkMcuManager.getInstance().connectService(context.applicationContext)
        log?.debug(this::class.java, "Mcu service $mcuResult")
    }
}
