/*
 * Contract for a QR scanner: an init check and attachment of a scan listener.
 */
package com.quanetia.android.lcdk.devices.common

import com.quanetia.android.lcdk.data.IQrCodeScanListener

interface IQr
{
    fun isQrInit(): Boolean
    fun setQrListener(listener: IQrCodeScanListener?)
}
