package com.quanetia.android.lcdk.devices.horus_e1

import com.quanetia.android.lcdk.devices.common.IConnect
import com.quanetia.android.lcdk.devices.common.IDeviceFeatures
import com.quanetia.android.lcdk.devices.common.ILcdkAndroidEnv
import com.quanetia.android.lcdk.devices.common.ILcdkFace
import com.quanetia.android.lcdk.devices.common.ILcdkFinger
import com.quanetia.android.lcdk.devices.common.ILcdkMifare
import com.quanetia.android.lcdk.devices.common.ILcdkRfid
import com.quanetia.android.lcdk.devices.common.ILcdkServicePackages
import com.quanetia.android.lcdk.devices.common.IMcu
import com.quanetia.android.lcdk.devices.common.IQr
import com.quanetia.android.lcdk.devices.common.LcdkManagerCommon
import org.koin.core.component.KoinComponent

/**
 * Implementación concreta de [LcdkManagerCommon] específica para el dispositivo Horus E1.
 *
 * Esta clase actúa como un gestor central que coordina todos los componentes hardware del dispositivo Horus E1.
 */
class LcdkManagerHorusE1(
    connect: IConnect, // Handle connectivity for the device
    deviceFeatures: IDeviceFeatures, // Handle device features for the device
    mcu: IMcu,  // Handle for mcu service for the device
    servicePackages: ILcdkServicePackages, // Handle for packages for the device
    androidEnv: ILcdkAndroidEnv, // Handle for android env for the device
    private val rfid: ILcdkRfid,
    private val face: ILcdkFace,
    private val finger: ILcdkFinger,
    private val qr: IQr,
    private val mifare: ILcdkMifare,
) : LcdkManagerCommon(connect, deviceFeatures, mcu, servicePackages, androidEnv, rfid, face, finger, qr, mifare), KoinComponent {

    private val CLASS = javaClass

    override fun onServiceMcuConnected() {
        log.info(CLASS, "onServiceMcuConnected: ${mcuServiceListener.values}")
        // QR and fingerprint availability are sampled once from USB presence when the MCU connects
        // and are not refreshed here.
        qrConnected.set(isDeviceUsbPresent.invokeIsQrConnected())
        fpConnected.set(isDeviceUsbPresent.invokeIsFpConnected())

        // INIT CARD
        rfid.initAndConfigure { isCardConfigured ->

            rfidConnected.set(true)
            // rfidConnected is set to true even when configuration fails. The failure is only
            // logged.
            if (!isCardConfigured) {
                log.error(CLASS, "It is not posible to appy rfid configuration")
            }
            log.info(CLASS, "CARD CONFIGURED $isCardConfigured")
            log.info(CLASS, "QR ${qrConnected.get()}")
            log.info(CLASS, "FP ${fpConnected.get()}")
            log.info(CLASS, "CARD ${isCardInit}")

            //////////// CALL LISTENER

            mcuConnected.set(true)
            // mcuConnected is set, and listeners are notified, only inside the card configuration
            // callback. If initAndConfigure never calls back, listeners never hear of the
            // connection and mcuConnected stays unchanged. Setting the flag before notifying lets
            // listeners see it as true.
            mcuServiceListener.values.forEach {
                it.onServiceMcuConnected()
            }
        }
    }

}
