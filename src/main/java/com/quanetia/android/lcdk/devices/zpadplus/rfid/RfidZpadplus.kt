/*
 * Adapts the device's RFID service to the LCDK RFID interfaces. Setting a non-null listener
 * registers this object with RfidService, and null unregisters it. Each read string is forwarded
 * unchanged.
 */
package com.quanetia.android.lcdk.devices.zpadplus.rfid

import android.app.Activity
import com.quanetia.android.core.interfaces.RfidListener
import com.quanetia.android.core.sdk.service.RfidService
import com.quanetia.android.core.sdk.sources.IHardwareSource
import com.quanetia.android.lcdk.data.IRfidListener
import com.quanetia.android.lcdk.devices.common.ILcdkRfid
import com.quanetia.android.lcdk.devices.common.ILcdkRfidListener

class RfidZpadplus(
    private val hardware: IHardwareSource
) : ILcdkRfid, ILcdkRfidListener, RfidListener  {
    private var rfidListener: IRfidListener? = null

    /**
     * Calls back at once with true, with no hardware configuration, so callers see success right
     * away.
     */
    override fun initAndConfigure(onConfigured: (Boolean) -> Unit) {
        onConfigured(true)
    }

    override fun isRfidInit(): Boolean {
        return hardware.deviceHasRFID()
    }

    override fun setRfidListener(listener: IRfidListener?) {
        rfidListener = listener
        // Any non-null listener registers again, and null unregisters, whether or not a listener
        // was set before.
        if (listener != null) {
            RfidService.setListener(this)
            RfidService.register()
        } else {
            RfidService.unregister()
        }
    }

    override fun onRfidRead(rfidInfo: String) {
        rfidListener?.onRfidRead(rfidInfo)
    }

    /**
     * None of the card-config setters store their argument. Each returns 0, and the getters return
     * false or 0 whatever was set.
     */
    override fun cardConfigEnableHex(enabled: Boolean): Int {
        return 0
    }

    override fun cardConfigEnableRevert(enabled: Boolean): Int {
        return 0
    }

    override fun cardConfigEnabled(enabled: Boolean): Int {
        return 0
    }

    override fun cardConfigLenght(value: Int): Int {
        return 0
    }

    override fun cardConfigStartPosition(value: Int): Int {
        return 0
    }

    override fun getCardConfigEnableHex(): Boolean {
        return false
    }

    override fun getCardConfigEnableRevert(): Boolean {
        return false
    }

    override fun getCardConfigEnabled(): Boolean {
        return false
    }

    override fun getCardConfigLenght(): Int {
        return 0
    }

    override fun getCardConfigStartPosition(): Int {
        return 0
    }

    /**
     * Does nothing, and both NFC queries below return false, so callers see NFC as unsupported and
     * disabled.
     */
    override fun initNfc(activity: Activity) {
    }

    override fun isNfcEnabled(): Boolean {
        return false
    }

    override fun isNfcSupported(): Boolean {
        return false
    }
}
