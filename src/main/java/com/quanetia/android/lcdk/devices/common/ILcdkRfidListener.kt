/*
 * Narrow contract that only attaches an RFID listener, with the same signature as ILcdkRfid.
 */
package com.quanetia.android.lcdk.devices.common

import com.quanetia.android.lcdk.data.IRfidListener

interface ILcdkRfidListener
{
    fun setRfidListener(listener: IRfidListener?)
}
