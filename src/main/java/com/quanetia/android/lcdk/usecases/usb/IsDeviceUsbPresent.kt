/*
 * Checks whether any attached USB device matches a fixed list of vendor-id/product-id pairs, with
 * one list per query method. The USB manager is fetched once at construction. Each call reads the
 * current device list, filters it against its list and returns true if at least one device
 * matches.
 */
package com.quanetia.android.lcdk.usecases.usb

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.quanetia.android.lcdk.log.ILog

/**
 * searches all connected USB devices and returns true if one of the
 * known vid-pid candidates is present.
 * */
class IsDeviceUsbPresent(context: Context, private val log: ILog) {

    // add the devices that you want to check here
    private val qrCandidates = listOf(
        Pair(7851,6672),
        Pair(7851, 16),
        Pair(1507, 16),
        Pair(1317, 31298),
        Pair(6997, 1664),
        Pair(7851, 7440),
    )

    private val fpCandidates = listOf(
        Pair(6997, 288),
        Pair(6997, 770)
    )

    private var usbManager: UsbManager? = null

    init {
        usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
    }

    fun invokeIsQrConnected(): Boolean {
        log.info(this::class.java, "invokeIsQrConnected: $usbManager, ${usbManager?.deviceList?.size}")

        // A null manager or device list yields null, which counts as no match.
        val devices: List<UsbDevice>? = usbManager?.deviceList?.values?.filter { usbDevice ->
            qrCandidates.any {
                // Both ids must match the same pair: vendor 7851 with product 16 matches, but
                // vendor 7851 with product 288 does not.
                usbDevice.vendorId == it.first && usbDevice.productId == it.second
            }
        }
        return !(devices.isNullOrEmpty())
    }

    fun invokeIsFpConnected(): Boolean {
        log.info(this::class.java, "invokeIsFpConnected: $usbManager, ${usbManager?.deviceList?.size}")

        val devices: List<UsbDevice>? = usbManager?.deviceList?.values?.filter { usbDevice ->
            fpCandidates.any {
                usbDevice.vendorId == it.first && usbDevice.productId == it.second
            }
        }
        return !(devices.isNullOrEmpty())
    }
}
