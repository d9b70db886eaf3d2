/*
 * Names one USB device by vendor and product id, and is told when that device is attached or
 * detached.
 */
package com.quanetia.android.core.interfaces

import android.hardware.usb.UsbDevice

interface USBDeviceListener {
    val vendorId: Int
    val productId: Int
    fun onUSBDeviceAttached(usbDevice: UsbDevice)
    fun onUSBDeviceDetached(usbDevice: UsbDevice)
}
