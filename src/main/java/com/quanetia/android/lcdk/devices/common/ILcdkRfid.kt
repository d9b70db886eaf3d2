/*
 * Contract for an RFID reader with optional NFC: init checks, listener attachment, and card output
 * settings (enable, hex, byte reversal, start position, length). Each setting has a getter and a
 * setter that returns an Int status.
 */
package com.quanetia.android.lcdk.devices.common

import android.app.Activity
import com.quanetia.android.lcdk.data.IRfidListener

interface ILcdkRfid
{
    fun isRfidInit(): Boolean
    fun setRfidListener(listener: IRfidListener?)
    fun isNfcSupported(): Boolean
    fun isNfcEnabled(): Boolean
    fun initNfc(activity: Activity)
    // The outcome arrives through the Boolean callback, not as a return value.
    fun initAndConfigure(onConfigured: (Boolean) -> Unit)
    fun getCardConfigEnabled(): Boolean
    fun cardConfigEnabled(enabled: Boolean): Int
    fun getCardConfigEnableHex(): Boolean
    fun cardConfigEnableHex(enabled: Boolean): Int
    fun getCardConfigEnableRevert(): Boolean
    fun cardConfigEnableRevert(enabled: Boolean): Int
    fun getCardConfigStartPosition(): Int
    fun cardConfigStartPosition(value: Int): Int
    fun getCardConfigLenght(): Int
    fun cardConfigLenght(value: Int): Int
}
