/*
 * Watches for one USB device chosen by vendor and product id, asks the user for access to it when
 * needed, and reports its state through a callback interface. Registering first installs a
 * broadcast receiver for the permission action and for attach and detach events, then scans the
 * devices already connected. A match that already has access goes straight to the granted
 * callback; a match without access starts a permission request whose answer arrives later as a
 * broadcast to that receiver; no match gives the not-found callback. The receiver repeats the
 * access check for devices plugged in later, until the unregister method removes it.
 */
package com.quanetia.jaldelor.palm

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log
import java.lang.ref.WeakReference

/*
  usb权限管理
 */
class UsbDevicePermissionManager(private val context: Context) {

    /**
     * Set once in init from the context's USB system service, then used for the first scan and
     * handed to each receiver.
     */
    private val mUsbManager: UsbManager

    /**
     * Holds only the receiver from the latest registration, so a second registration replaces it
     * and only the newest receiver can be unregistered.
     */
    private var mUsbPermissionReceiver: USBPermissionReceiver? = null

    /**
     * 注册监听usb操作回调
     */
    fun registerUsbDevicePermissionListener(
        vid: Int,
        pid: Int,
        usbStateCallback: USBStateCallback
    ) {
        // The receiver is registered before the scan so that the answer to a permission request
        // made below is caught.
        mUsbPermissionReceiver = USBPermissionReceiver(usbStateCallback, mUsbManager)
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_USB_PERMISSION)
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        context.registerReceiver(mUsbPermissionReceiver, intentFilter)
        // Only the first device matching both ids is handled, because the loop breaks after it; a
        // second connected device with the same ids is never checked.
        val deviceList = mUsbManager.deviceList.values
        var existDevice = false
        if (!deviceList.isEmpty()) {
            for (usbDevice in deviceList) {
                val _pid = usbDevice.productId
                val _vid = usbDevice.vendorId
                if (_vid == vid && _pid == pid) {
                    if (!mUsbManager.hasPermission(usbDevice)) {
                        val mPermissionIntent =
                            Intent(ACTION_USB_PERMISSION)
                        mPermissionIntent.putExtra(UsbManager.EXTRA_DEVICE, usbDevice)
                        // The device travels in the intent so the receiver can read it back from
                        // EXTRA_DEVICE when the system answers; in that case the granted callback
                        // comes later from the receiver, not from this call.
                        val mPendingIntent = PendingIntent.getBroadcast(context, 0, mPermissionIntent, 0)
                        mUsbManager.requestPermission(usbDevice, mPendingIntent)
                        Log.i(
                            TAG,
                            "find device but no permission,request permission ,$vid\t$pid"
                        )
                    } else {
                        usbStateCallback.onUSBDevicePermissionGranted(usbDevice)
                        Log.i(TAG, "find device and has permission$vid\t$pid")
                    }
                    // Set whether or not access already existed, so a pending request does not
                    // also report not-found.
                    existDevice = true
                    break
                }
            }
        }
        if (!existDevice) {
            usbStateCallback.onDeviceNotFound()
        }
    }

    /**
     * 注销监听usb操作回调
     */
    fun unregisterUsbDevicePermissionListener() {
        // Does nothing if registration never happened.
        if (context != null && mUsbPermissionReceiver != null) {
            context.unregisterReceiver(mUsbPermissionReceiver)
        }
    }

    /**
     * Handles the three registered actions. It holds the UsbManager only weakly, so any branch
     * that needs it skips its work once that reference is cleared.
     */
    class USBPermissionReceiver(
        private val usbStateCallback: USBStateCallback?,
        usbManager: UsbManager
    ) :
        BroadcastReceiver() {
        private val usbManagerWeakReference: WeakReference<UsbManager>

        override fun onReceive(context: Context, intent: Intent) {
            if (usbStateCallback == null) {
                Log.w(TAG, "USBStateCallback was gc!")
                return
            }
            val action = intent.action


            // This is the system's answer to a request. Access is checked again with hasPermission
            // rather than read from the intent, so a refusal only logs.
            if (ACTION_USB_PERMISSION == action) {
                val usbDevice =
                    intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                val usbManager = usbManagerWeakReference.get()
                if (usbDevice != null && usbManager != null && usbManager.hasPermission(usbDevice)) {
                    //获取USB权限后回调
                    usbStateCallback.onUSBDevicePermissionGranted(usbDevice)
                } else {
                    Log.w(TAG, "onReceive: usb permission not granted")
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED == action) {
                // Every attached device is reported here, with no vendor or product id filter; it
                // is then either sent a permission request or reported as granted, like the scan
                // in register.
                val usbDevice =
                    intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                /*插入指定设备后回调*/usbStateCallback.onDeviceAttached(usbDevice)
                val usbManager = usbManagerWeakReference.get()
                if (usbManager != null && usbDevice != null) {
                    if (!usbManager.hasPermission(usbDevice)) {
                        val mPermissionIntent =
                            Intent(ACTION_USB_PERMISSION)
                        mPermissionIntent.putExtra(UsbManager.EXTRA_DEVICE, usbDevice)
                        val mPendingIntent = PendingIntent.getBroadcast(context, 0, mPermissionIntent, 0)
                        usbManager.requestPermission(usbDevice, mPendingIntent)
                        Log.i(
                            TAG,
                            "USBPermissionReceiver: find device but no permission,request permission ," + usbDevice.vendorId + "\t" + usbDevice.productId
                        )
                    } else {
                        usbStateCallback.onUSBDevicePermissionGranted(usbDevice)
                        Log.i(
                            TAG,
                            "USBPermissionReceiver: find device and has permission" + usbDevice.vendorId + "\t" + usbDevice.productId
                        )
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED == action) {
                // The device may be null if the broadcast carries no EXTRA_DEVICE, and it is
                // passed on as it is.
                val usbDevice =
                    intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                Log.w(TAG, "onReceive: device detached")
                //拔插指定设备后回调
                usbStateCallback.onDeviceDetached(usbDevice)
            }
        }

        init {
            usbManagerWeakReference = WeakReference<UsbManager>(usbManager)
        }
    }

    /**
     * Implemented by the caller. The granted callback may run inside the register call itself, or
     * later from the receiver.
     */
    interface USBStateCallback {
        /**
         * 设备未发现时回调
         */
        fun onDeviceNotFound()

        /**
         * 初始化时权限操作完毕回调，或之后动态插入设备且已有权限,则直接回传usbDevice，外部可直接初始化
         * @param usbDevice
         */
        fun onUSBDevicePermissionGranted(usbDevice: UsbDevice?)

        /**
         * 动态设备插入回调
         * @param usbDevice
         */
        fun onDeviceAttached(usbDevice: UsbDevice?)

        /**
         * 动态设备拔出回调
         * @param usbDevice
         */
        fun onDeviceDetached(usbDevice: UsbDevice?)
    }

    companion object {
        private const val TAG = "UsbDevicePermissionManager"
        /**
         * Action string shared by the permission intents and the receiver's filter; each reads it
         * at the moment it builds its intent or filter.
         */
        var ACTION_USB_PERMISSION = "com.jaldelor.usb.device.permission.action"
    }

    init {
        // The cast assumes the USB service is present on the device.
        mUsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
    }
}
