/*
 * Binds the fingerprint, QR code, system manager and face services using the application context,
 * and logs the value each bind returns through the optional logger.
 */
package com.quanetia.android.lcdk.devices.horus_c1.usecases

import android.content.Context
import com.quanetia.android.lcdk.devices.common.IConnect
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.edk.finger.lib.ZkFingerprintManager
import com.quanetia.edk.qrcode.ZkQrCodeManager
import com.quanetia.edk.system.lib.ZkSystemManager
import com.quanetia.liveface562.ZkFaceManager

/**
 * Conectar los servicios de Lcdk.
 *
 */
class ConnectLcdkHorusC1Service(private val context: Context, private val log: ILog? = null) : IConnect {

    /**
     * The four binds run in a fixed order with no check in between, so a failed bind does not stop
     * the later ones unless it throws.
     */
    override fun connect() {
        //region Fingerprint service connection.
        val fingerprintService = ZkFingerprintManager.getInstance().bindService(context.applicationContext)
        // With the default null logger these debug lines are skipped by the safe call.
        log?.debug(javaClass, "Fingerprint service $fingerprintService")
        //endregion

        //region QR service connection.
        val qrService = ZkQrCodeManager.getInstance().bindService(context.applicationContext)
        log?.debug(javaClass, "Qr service $qrService")
        //endregion

        //region SystemManager service connection.
        val systemService = ZkSystemManager.getInstance().bindService(context.applicationContext)
        log?.debug(javaClass, "SystemManager service $systemService")
        //endregion

        //region Face service connection
        val faceService = ZkFaceManager.getInstance().bindService(context.applicationContext)
        log?.debug(javaClass, "Face service $faceService")
        //endregion
    }
}
