/*
 * Connects the ZkQrCodeManager QR scanner singleton to the IQr interface. setQrListener stores the
 * listener and then works on a coroutine on the I/O dispatcher. That coroutine registers this
 * object as both scan and state callback, then opens the device with retries. Scanned text returns
 * through onScanQrCode to the stored listener, while state codes are only logged.
 */
package com.quanetia.android.lcdk.devices.g4pro.qr

import android.content.Context
import com.quanetia.android.lcdk.data.IQrCodeScanListener
import com.quanetia.android.lcdk.devices.common.IQr
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.edk.qrcode.IZkQrCodeScanCallback
import com.quanetia.edk.qrcode.IZkQrCodeStateCallback
import com.quanetia.edk.qrcode.ZkQrCodeManager
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class QrG4pro(private val context: Context, private val log: ILog, private val ioDispatcher: CoroutineDispatcher) :
    IQr, IZkQrCodeScanCallback, IZkQrCodeStateCallback {

    val lcdkJob : CompletableJob = Job()
    /**
     * Coroutines launched here are children of lcdkJob, so cancelling lcdkJob also stops a pending
     * open-retry loop.
     */
    val scope : CoroutineScope = CoroutineScope(ioDispatcher + lcdkJob)

    private var qrListener: IQrCodeScanListener? = null

    override fun isQrInit(): Boolean {
        return try {
            val devices = ArrayList<String>()
            ZkQrCodeManager.getInstance().queryOnlineDevice(devices)
            // Returns true when queryOnlineDevice adds at least one name to the list; any
            // exception is logged and returns false.
            devices.size > 0
        } catch (e: Exception) {
            log?.error(this.javaClass, "open " + e.message)
            false
        }
    }

    override fun setQrListener(listener: IQrCodeScanListener?) {
        // The listener is stored before the callbacks are registered, so scans that arrive after
        // the device opens find it.
        qrListener = listener
        scope.launch {
            ZkQrCodeManager.getInstance().setQRCodeScanCallback(this@QrG4pro)
            ZkQrCodeManager.getInstance().setQRCodeStateCallback(this@QrG4pro)
            openDevice()
        }
    }

    // Retries opening the scanner once per second, giving up after five retries
    private suspend fun openDevice() : Boolean {
        var retries = 0
        var ret = ZkQrCodeManager.getInstance().openDevice()
        if (ret != 0) {
            delay(1000)
            do {
                log.debug(this.javaClass, "openDevice error: $ret. Waiting for qr")
                // The check lets retries 0 through 4 pass, so together with the first call the
                // device gets six open attempts before this returns false.
                if (retries++ == 5) {
                   return false
                }
                ret = ZkQrCodeManager.getInstance().openDevice()
                if (ret != 0) delay(1000)
            } while (ret != 0)
        }
        log.debug(this.javaClass, "openDevice $ret")
        // The service is bound only after an open succeeds, and its result is logged without
        // changing the true result.
        ret = ZkQrCodeManager.getInstance().bindService(context.applicationContext)
        log.debug(this.javaClass, "Qr service $ret")
        return true
    }

    override fun onScanQrCode(deviceName: String?, text: String?) {
        // A null text is dropped, and deviceName is not passed on.
        if (text != null) {
            qrListener?.onScanQrCode(text)
        }
    }

    override fun onQrCodeState(name: String?, state: Int) {
        // Codes not listed below are not logged.
        when (state) {
            -1001 -> log.info(this.javaClass, "onQrCodeState " + name + ": FAILED_ENCRYPT")
            -1002 -> log.info(this.javaClass, "onQrCodeState " + name + ": INIT_FAILED_NOT_USB_PERMISSION")
            -3 -> log.info(this.javaClass, "onQrCodeState " + name + ": DEVICE_CLOSE")
            -2 -> log.info(this.javaClass, "onQrCodeState " + name + ": USB_DISCONNECT")
            -1 -> log.info(this.javaClass, "onQrCodeState " + name + ": INIT_FAILED")
            0 -> log.info(this.javaClass, "onQrCodeState " + name + ": INIT_START")
            1 -> log.info(this.javaClass, "onQrCodeState " + name + ": INIT_SUCCESS")
            2 -> log.info(this.javaClass, "onQrCodeState " + name + ": USB_CONNECT")
            3 -> log.info(this.javaClass, "onQrCodeState " + name + ": DEVICE_OPEN")
        }
    }
}
