/*
 * Implements IMcu without talking to any hardware, but still answers the version, serial number
 * and connection queries. The MCU listener gets a connected callback at once, while the Wiegand,
 * RS232 and RS485 listeners are dropped. The SDK version comes from the MCU service package's
 * version name through an injected use case. The serial number comes from the Android environment.
 */
package com.quanetia.android.lcdk.mcu

import com.quanetia.android.lcdk.data.IMcuServiceListener
import com.quanetia.android.lcdk.data.IRs232Listener
import com.quanetia.android.lcdk.data.IRs485Listener
import com.quanetia.android.lcdk.data.IWiegandListener
import com.quanetia.android.lcdk.devices.common.ILcdkAndroidEnv
import com.quanetia.android.lcdk.devices.common.ILcdkServicePackages
import com.quanetia.android.lcdk.devices.common.IMcu
import com.quanetia.android.lcdk.usecases.android.GetPackageVersionName

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// MCU stub for this device: hardware operations are not supported and report false.
class McuHorus(
    private val servicePackages: ILcdkServicePackages,
    private val androidEnv:ILcdkAndroidEnv
) : IMcu, KoinComponent {
    private val CLASS = javaClass

    /**
     * Resolved lazily from Koin, so a missing binding fails on the first getMcuSDKVersion call,
     * not at construction.
     */
    protected val getPackageVersionName: GetPackageVersionName by inject()

    /**
     * Always false, even though setMcuListener reports a connection, so callers should not treat
     * the connected callback as proof of MCU support.
     */
    override fun isMcuInitAndSupported(): Boolean = false

    override fun setMcuListener(listener: IMcuServiceListener?) {
        // Called synchronously on the caller's thread before this method returns, and a null
        // listener is ignored.
        listener?.onServiceMcuConnected()
    }

    /**
     * Does nothing, since no connection is ever opened that could be restored.
     */
    override fun reconnectMcu() {
    }

    /**
     * Looks up the package name for the MCU service, then returns that package's version name.
     */
    override fun getMcuSDKVersion(): String = getPackageVersionName(servicePackages.getMcuServicePackageName())

    /**
     * Fixed string, not read from any device.
     */
    override fun getMCUVersion(): String ="1.2.4.4"

    /**
     * Passed straight from the Android environment, not read from the MCU.
     */
    override fun getSerialNumber(): String = androidEnv.getSerialNumber()

    override fun ledLight(enabled: Boolean): Boolean = false

    override fun infraredLight(enabled: Boolean): Boolean = false

    override fun lock1(): Boolean = false

    override fun lock1(enabled :Boolean): Boolean = false

    override fun alarm(): Boolean  = false

    override fun alarm(enabled :Boolean): Boolean  = false

    override fun alarmKey(): Boolean  = false
    override fun getSensor1Status(): Boolean = false
    override fun getButton1Status(): Boolean = false
    override fun getButton2Status(): Boolean = false
    override fun getAuxInputStatus(): Boolean = false

    override fun sentWiegandData(data: ByteArray): Boolean  = false
    override fun setWiegandOutProperty(bitsCount: Int, pulseWidth: Int, pulseInterval: Int): Boolean  = false
    override fun setUSBPower(state: Boolean): Boolean  = false

    /**
     * The listener is not stored, so no Wiegand callbacks are ever raised.
     */
    override fun setWiegandListener(listener: IWiegandListener?) {

    }

    override fun sentRS232Data(data: ByteArray): Boolean  = false
    override fun setRS232Properties(baudrate:Int, databits:Int, stopbits:Int, parity:Int): Boolean  = false
    /**
     * The listener is not stored, so RS232 data never reaches it.
     */
    override fun setRs232Listener(listener: IRs232Listener?) {

    }

    override fun sentRS485Data(data: ByteArray): Boolean = false
    override fun setRS485Properties(baudrate:Int, databits:Int, stopbits:Int, parity:Int): Boolean  = false
    /**
     * The listener is not stored, so RS485 data never reaches it.
     */
    override fun setRs485Listener(listener: IRs485Listener?) {

    }
}
