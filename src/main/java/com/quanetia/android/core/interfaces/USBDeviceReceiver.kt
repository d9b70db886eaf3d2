/*
 * Delivers USB attach and detach broadcasts to the listener, but only for devices whose vendor and
 * product ids equal the listener's. The sending helpers in USBDeviceReceiverKt put into the intent
 * the device and change type that this receiver reads.
 */
package com.quanetia.android.core.interfaces

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice

/**
 * A broadcast receiver implementation that use the interface to notify USB device change.
 */
class USBDeviceReceiver(private val listener: USBDeviceListener) : AbstractBroadcastReceiver() {
    override fun getAction() = ACTION_DEVICE_CHANGE

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action == ACTION_DEVICE_CHANGE) {
            val usbDevice = intent.getParcelableExtra<UsbDevice>(USB_DEVICE)
            // Broadcasts with no device extra, or for any other device, are dropped silently.
            if (usbDevice != null && usbDevice.vendorId == listener.vendorId && usbDevice.productId == listener.productId) {
                val changeType = intent.getStringExtra(CHANGE_TYPE)
                // Any change type other than attached or detached, including a missing one, is
                // ignored.
                if (changeType == CHANGE_TYPE_ATTACHED) {
                    listener.onUSBDeviceAttached(usbDevice)
                } else if (changeType == CHANGE_TYPE_DETACHED) {
                    listener.onUSBDeviceDetached(usbDevice)
                }
            }
        }
    }

    companion object {
        val ACTION_DEVICE_CHANGE = "com.quanetia.android.core.usb.DEVICE_CHANGE"

        val USB_DEVICE = "usb-device"
        val CHANGE_TYPE = "change-type"
        val CHANGE_TYPE_ATTACHED = "attached"
        val CHANGE_TYPE_DETACHED = "detached"
    }
}
