/*
 * Extends the common manager with this device's components and adds palm-reader support. Every
 * palm call forwards unchanged to an injected PalmJaldelor. It also overrides the MCU-connected
 * callback so the shared connection flags are refreshed before any registered listener is told.
 */
package com.quanetia.android.lcdk.devices.zpadplus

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
import com.quanetia.android.lcdk.data.IPalmJaldelorListener
import com.quanetia.android.lcdk.devices.zpadplus.palm.PalmJaldelor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LcdkManagerZpadPlus(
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
) : LcdkManagerCommon(connect, deviceFeatures, mcu, servicePackages, androidEnv, rfid, face, finger, qr, mifare), KoinComponent {
    /**
     * Koin resolves this lazily, so the first palm call or property read creates it.
     */
    private val palmJaldelor: PalmJaldelor by inject()

    override fun startPalmJaldelorCamera(minScoreThreshold: Float) = palmJaldelor.startPalmJaldelorCamera(minScoreThreshold)
    override fun setPalmJaldelorListener(listener: IPalmJaldelorListener) = palmJaldelor.setPalmJaldelorListener(listener)
    override fun stopPalmJaldelorCamera() = palmJaldelor.stopPalmJaldelorCamera()
    override fun enablePalmJaldelorEnroll(value: Boolean) = palmJaldelor.enablePalmJaldelorEnroll(value)
    override val isJaldelorPalmReaderInit get() = palmJaldelor.isJaldelorPalmReaderInit()
    /**
     * The two overloads differ only in the template type, String here and ByteArray below; both go
     * to the same-named method.
     */
    override fun registerPalm(id: String, template: String) = palmJaldelor.registerPalmJaldelor(id, template)
    override fun registerPalm(id: String, template: ByteArray) = palmJaldelor.registerPalmJaldelor(id, template)
    override fun unregisterPalm(id: String) = palmJaldelor.unregisterPalmJaldelor(id)
    override val palmAlgorithmVersion get() = palmJaldelor.getPalmAlgorithmVersion()

    /**
     * 当MCU服务连接成功时调用此方法
     */
    override fun onServiceMcuConnected() {
        log.info(
            javaClass,
            "onServiceMcuConnected: " + mcuServiceListener.values
        )
        // The QR and fingerprint flags come from USB presence checks and the RFID flag from the
        // reader's init state, so each is re-read on every connection rather than assumed.
        qrConnected.set(isDeviceUsbPresent.invokeIsQrConnected())
        fpConnected.set(isDeviceUsbPresent.invokeIsFpConnected())
        // MCU is set true outright because this callback only runs once its service has connected.
        mcuConnected.set(true)
        rfidConnected.set(rfid.isRfidInit())

        // All four flags are set before this loop, so a listener that reads them sees the new
        // state; map is used only to call each listener, and its list is discarded.
        mcuServiceListener.values.map {
            it.onServiceMcuConnected()
        }
    }


}
