/*
 * Builds the shared device manager base class from this model's collaborators and changes what
 * happens once the MCU service connects. On that event it records whether QR and fingerprint
 * hardware are present, then starts RFID setup. Only inside the RFID completion callback does this
 * override mark RFID and MCU as connected and notify the registered listeners, so these listeners
 * hear of the connection only after card setup reports back. A ConnectLcdkService is injected
 * lazily through Koin, and construction passes this manager to palmListener.
 */
package com.quanetia.android.lcdk.devices.g4pro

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
import com.quanetia.android.lcdk.usecases.ConnectLcdkService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LcdkManagerG4pro(
    private val connect: IConnect,
    private val deviceFeatures: IDeviceFeatures,
    private val mcu: IMcu,
    private val servicePackages: ILcdkServicePackages,
    private val androidEnv: ILcdkAndroidEnv,
    private val rfid: ILcdkRfid,
    private val face: ILcdkFace,
    private val finger: ILcdkFinger,
    private val qr: IQr,
    private val mifare: ILcdkMifare

) : LcdkManagerCommon(
    connect = connect,
    deviceFeatures = deviceFeatures,
    mcu = mcu,
    servicePackages = servicePackages,
    androidEnv = androidEnv,
    rfid = rfid,
    face = face,
    finger = finger,
    qr = qr,
    mifare = mifare
),
    KoinComponent {
    private val CLASS = this.javaClass

    private val connectLcdkService:ConnectLcdkService by inject ()

    override fun onServiceMcuConnected() {
        log.info(CLASS, "onServiceMcuConnected: ${mcuServiceListener.values}")
        // QR and fingerprint presence is sampled once, before RFID setup starts, so these flags
        // are set even if the RFID callback arrives late.
        qrConnected.set(isDeviceUsbPresent.invokeIsQrConnected())
        fpConnected.set(isDeviceUsbPresent.invokeIsFpConnected())
        // RFID is marked connected whether or not the configuration was applied, and a false
        // result is only logged.
        rfid.initAndConfigure{applied:Boolean ->
            rfidConnected.set(true)
            if (!applied)
                log.error(CLASS, "It is not posible to appy rfid configuration")

            log.info(CLASS,"CARD CONFIGURED $applied")
            log.info(CLASS,"QR ${qrConnected.get()}")
            log.info(CLASS,"FP ${fpConnected.get()}")
            log.info(CLASS, "CARD ${this.isCardInit}")

            // Set only after the RFID result, so mcuConnected stays false until card configuration
            // has answered.
            mcuConnected.set(true)

            // map is used only for its side effect: each registered listener is called once, in
            // the order the map yields its values.
            mcuServiceListener.values.map { lcdkListener ->
                lcdkListener.onServiceMcuConnected()
            }
        }
    }

    /**
     * Runs after the property initialisers above, so CLASS is already set when palmListener
     * receives this instance.
     */
    init {
        palmListener(this)
    }

}
