/*
 * Adapts the shared LcdkManagerCommon to this device by handing every hardware interface to the
 * base class. It overrides three things: card readiness, which comes from the NFC state; the card
 * service version; and the MCU connection callback. That callback is asynchronous. It launches a
 * coroutine in lcdkScope that polls the system service and the fingerprint reader state for a
 * while. It then marks the MCU as connected and tells each registered MCU listener. Listeners are
 * notified whether or not the polling succeeded.
 */
package com.quanetia.android.lcdk.devices.horus_c1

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
import com.quanetia.edk.system.lib.ZkSystemManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class LcdkManagerHorusC1(private val connect: IConnect,
                        private val deviceFeatures: IDeviceFeatures,
                        private val mcu: IMcu,
                        private val servicePackages: ILcdkServicePackages,
                        private val androidEnv: ILcdkAndroidEnv,
                        private val rfid: ILcdkRfid,
                        private val face: ILcdkFace,
                        private val finger: ILcdkFinger,
                        private val qr: IQr,
                        private val mifare: ILcdkMifare,
) : LcdkManagerCommon(connect,
        deviceFeatures,
        mcu,
        servicePackages,
        androidEnv,
        rfid,
        face,
        finger,
        qr,
        mifare), KoinComponent {

    /**
     * Recomputed on every read. It is true only when NFC is both supported and currently enabled,
     * so turning NFC off makes it false at once.
     */
    override val isCardInit: Boolean get() {
        return isNfcSupported() && isNfcEnabled()
    }


    /**
     * Logs each read and returns a fixed string without querying any card service.
     */
    override val cardServiceVersion: String get() {
        log.info(javaClass, "getCardServiceVersion")
        return "1.2.4.4"
    }

    /**
     * Waits for the system and fingerprint services, then notifies the MCU listeners.
     */
    override fun onServiceMcuConnected() {
        log.info(javaClass, "onServiceMcuConnected: ${mcuServiceListener.values}")
        // The polling runs in a coroutine, so this callback returns at once and listeners are
        // notified later.
        lcdkScope.launch {
            var times = 3
            var count = 0
            var isConnected = false
            var sleepTime = 3
            do {
                // Any result from ethernetIsConnect other than -1002 counts as reachable. Both
                // this and the fingerprint reader state must hold in the same pass.
                val networkConnected = ZkSystemManager.getInstance().ethernetIsConnect() != -1002
                if (networkConnected && isFingerprintReaderInit) {
                    isConnected = true
                    break
                }
                // count rises after each failed check and the loop continues while count <= times.
                // With times = 3 and sleepTime = 3 s, that gives at most 4 checks, each followed
                // by a 3 s delay, so up to about 12 s in all.
                count++
                log.warn(
                    javaClass,
                    "$count waiting ${sleepTime * times} seconds for ZkSystemService and FingerprintService"
                )
                delay((1000 * sleepTime).toLong())
            } while (count <= times)
            if (!isConnected) {
                log.error(
                    javaClass,
                    "ZkSystemService, FingerprintService. It is not posible to connect with any service"
                )
            }

            // This runs after both success and failure. The error above is only logged, so
            // listeners are always called once the polling ends.
            mcuConnected.set(true)
            for (listener in mcuServiceListener.values) {
                listener.onServiceMcuConnected()
            }
        }
    }
}
