@file:JvmName("USBDeviceReceiverKt")

package com.quanetia.android.core.interfaces

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice

/**
 * The receiver needs both extras. It ignores a broadcast without the device, and it calls back
 * only for the attached and detached change types.
 */
private fun sendUSBDeviceBroadcast(context: Context, usbDevice: UsbDevice, changeType: String) {
    val intent = Intent(USBDeviceReceiver.ACTION_DEVICE_CHANGE)
    intent.putExtra(USBDeviceReceiver.CHANGE_TYPE, changeType)
    intent.putExtra(USBDeviceReceiver.USB_DEVICE, usbDevice)
    context.sendBroadcast(intent)
}

/**
 * Send a broadcast about USB device attached.
 * @param context The context to send broadcast.
 * @param usbDevice The USB device which was attached.
 */
fun sendUSBDeviceAttachedBroadcast(context: Context, usbDevice: UsbDevice) {
    sendUSBDeviceBroadcast(context, usbDevice, USBDeviceReceiver.CHANGE_TYPE_ATTACHED)
}

/**
 * Send a broadcast about USB device detached.
 * @param context The context to send broadcast.
 * @param usbDevice The USB device which was detached.
 */
fun sendUSBDeviceDetachedBroadcast(context: Context, usbDevice: UsbDevice) {
    sendUSBDeviceBroadcast(context, usbDevice, USBDeviceReceiver.CHANGE_TYPE_DETACHED)
}
