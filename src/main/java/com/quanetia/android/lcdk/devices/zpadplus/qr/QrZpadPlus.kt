/*
 * Connects the device's QR and barcode reader service to one IQrCodeScanListener. A non-null
 * listener registers this object with QrBarService, and null unregisters it. Each decoded text is
 * then passed on.
 */
package com.quanetia.android.lcdk.devices.zpadplus.qr

import com.quanetia.android.core.interfaces.QRBarListener
import com.quanetia.android.core.sdk.service.QrBarService
import com.quanetia.android.core.sdk.sources.IHardwareSource
import com.quanetia.android.lcdk.data.IQrCodeScanListener
import com.quanetia.android.lcdk.devices.common.IQr
import com.quanetia.android.lcdk.log.ILog

class QrZpadPlus(
    private val log: ILog,
    private val hardware: IHardwareSource
) : IQr, QRBarListener {
    private var qrListener: IQrCodeScanListener? = null

    override fun setQrListener(listener: IQrCodeScanListener?) {
        qrListener = listener
        if (listener != null) {
            QrBarService.setListener(this)
            QrBarService.register()
        } else {
            QrBarService.unregister()
        }
    }

    override fun onReadQRBar(text: String) {
        qrListener?.onScanQrCode(text)
    }

    /**
     * Reports whether the hardware is present, not whether a listener is registered.
     */
    override fun isQrInit(): Boolean {
        return hardware.deviceHasQRBarReader()
    }
}
