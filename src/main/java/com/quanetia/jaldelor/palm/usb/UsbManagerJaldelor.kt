/*
 * Watches USB broadcasts for the palm sensor and obtains permission before asking an
 * IUsbManagerJaldelor listener to open it. When a device with vendor id VID_PV10 and a product-id
 * high byte of PV_SERIALS is attached, the listener's closeDevice runs first. A background thread
 * then looks up the device, requests permission if needed, and waits on a latch that the receiver
 * releases when the permission reply arrives. Only a granted permission leads to openDevice, while
 * a detach of the sensor or of the pad VID/PID pair calls closeDevice.
 * registerUSBPermissionReceiver must run first, or no broadcast reaches this class.
 */
package com.quanetia.jaldelor.palm.usb

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.quanetia.jaldelor.palm.log.ILog
import java.util.Random
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class UsbManagerJaldelor(private val context: Context, private val log: ILog) {
    private val logClass: Class<UsbManagerJaldelor> = javaClass
    /**
     * Replaced by every registerUSBPermissionReceiver call, even one that returns false, and it
     * may be null. Each use checks it first.
     */
    private var _listener : IUsbManagerJaldelor? = null
    interface IUsbManagerJaldelor {
        fun openDevice():Boolean
        fun closeDevice()
    }
    companion object {
        /**
         * The same series byte as PVSensorEngine.PV_SERIALS (0x21), compared with the product id
         * shifted right by 8.
         */
        val PV_SERIALS = 33
        val VID_AMT_PV10 = 0x34C9
        val VID_PV10 = VID_AMT_PV10
        val RUN_ON_XIAOMI_PAD = 1
        val XIAOMI_PAD_PADS_VID = 12806
        val XIAOMI_PAD_PADS_PID = 16380
        const val SOURCE_STRING = "0123456789-_abcdefghigklmnopqrstuvwxyzABCDEFGHIGKLMNOPQRSTUVWXYZ"
        const val DEFAULT_LENGTH = 16
    }

    /**
     * Exists only while checkUSBPermission waits for a reply. The receiver counts it down, and a
     * reply that arrives with no waiter is ignored through the safe call.
     */
    private var countDownLatchPermission: CountDownLatch? = null
    private val isBusyRequestingUSBPermission: AtomicBoolean = AtomicBoolean(false)
    /**
     * Prevents registering twice and unregistering a receiver that is not registered, which
     * Android rejects with an exception.
     */
    private var mbRegisterFilter = false // register USB permission receiver flag
    private var ACTION_USB_PERMISSION = ""
    /**
     * Each instance draws its own 16-character action name from SOURCE_STRING, so its receiver
     * reacts only to permission replies sent for its own requests.
     */
    init {
        ACTION_USB_PERMISSION = createRandomString(SOURCE_STRING, DEFAULT_LENGTH)
    }

    // create a random string of specified length
    private fun createRandomString(sourceString: String, targetStringLength: Int): String {
        val stringBuffer = StringBuffer()
        val random = Random()

        for (i in 0 until targetStringLength) {
            val index = random.nextInt(sourceString.length)
            stringBuffer.append(sourceString[index])
        }
        return stringBuffer.toString()
    }

    /**
     * register the USB permission and attach/detach receiver
     */
    fun registerUSBPermissionReceiver(listener : IUsbManagerJaldelor?): Boolean {
        _listener = listener
        // A second registration only swaps the listener and returns false.
        if (mbRegisterFilter) {
            return false
        }
        val usbFilter = IntentFilter()
        usbFilter.addAction(ACTION_USB_PERMISSION)
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        context.registerReceiver(usbMgrReceiver, usbFilter)
        mbRegisterFilter = true
        return true
    }

    /**
     * unregister the USB receiver
     */
    fun unRegisterUSBPermissionReceiver() {
        if (!mbRegisterFilter) {
            return
        }
        context.unregisterReceiver(usbMgrReceiver)
        mbRegisterFilter = false
    }

    /**
     * Sends the permission reply to the waiting latch, and sends attach or detach events to
     * onUSBArrived or onUSBRemoved.
     */
    private val usbMgrReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when {
                ACTION_USB_PERMISSION == action -> {
                    countDownLatchPermission?.countDown()
                }
                UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action) -> {
                    val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)!!
                    onUSBArrived(usbDevice)
                }
                UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action) -> {
                    val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)!!
                    onUSBRemoved(usbDevice)
                }
            }
        }
    }

    /**
     * events triggered when the device is inserted
     */
    private fun onUSBArrived(usbDevice: UsbDevice) {
        log.info(logClass, "onUSBArrived: ")
        // Shares the instance lock with onUSBRemoved, so attach and detach handling never overlap.
        synchronized(this) {
            val vid = usbDevice.vendorId
            val pid = usbDevice.productId
            if (VID_PV10 == vid) {
                val pvSerials = pid shr 8
                if (pvSerials == PV_SERIALS) {
                    if (_listener != null) {
                        // The listener is told to close before permission is requested, so its
                        // later openDevice call always follows a close.
                        _listener!!.closeDevice()
                    }
                    initUSBPermission()
                    return
                }
            }
        }
    }

    /**
     * events triggered when the device is removed
     */
     fun onUSBRemoved(device: UsbDevice) {
        log.info(logClass,"onUSBRemoved: ")
        synchronized(this) {
            val vid = device.vendorId
            val pid = device.productId
            if (VID_PV10 == vid) {
                val pvSerials = pid shr 8
                if (pvSerials == PV_SERIALS) {
                    if (_listener != null) {
                        _listener!!.closeDevice()
                    }
                    return
                }
            }
            // This check depends on a companion flag set to 1, so it runs for every detached
            // device that is not the sensor.
            if (RUN_ON_XIAOMI_PAD == 1) {
                if (XIAOMI_PAD_PADS_VID == vid && XIAOMI_PAD_PADS_PID == pid) {
                    if (_listener != null) {
                        _listener!!.closeDevice()
                    }

                    return
                }
            }
        }
    }

    /**
     * request the authorization of USB
     */
   fun initUSBPermission() {
        // A request already in progress makes this call return without starting a thread. The busy
        // flag is set inside the thread and cleared only after openDevice returns, so openDevice
        // runs on that background thread.
        if (isBusyRequestingUSBPermission.get()) {
            return
        }
        Thread {
            isBusyRequestingUSBPermission.set(true)
            val ret = checkUSBPermission()
            if (0 == ret) {
                if (_listener != null) {
                    _listener!!.openDevice()
                }
            }
            isBusyRequestingUSBPermission.set(false)
        }.start()
    }

    /**
     * Check for USB permissions
     *
     * @return -1 device not found; -2 no permission; 0 permission granted
     */
    private fun checkUSBPermission(): Int {
        // Blocks its thread while permission is requested. The receiver is registered without a
        // handler and so runs on the main thread, so this method must stay off the main thread, as
        // initUSBPermission does, or the latch would never be released.
        val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager

        var usbDevice: UsbDevice? = null
        val usbDeviceList: HashMap<String,UsbDevice> = manager.deviceList
        // Takes the first device that matches both the vendor id and the series byte. For example,
        // pid 0x2107 shifted right by 8 gives 0x21, which is 33, a match.
        for (device in usbDeviceList.values) {
            log.info(logClass, "[checkUSBPermission]: vid=" + device.vendorId + ",pid=" + device.productId)
            if (device.vendorId == VID_PV10 && device.productId shr 8 == PV_SERIALS) {
                log.info(logClass, "checkUSBPermission: find pv serials device," + (device.productId shr 8))
                usbDevice = device
            }
            if (usbDevice != null) {
                log.info(logClass, "checkUSBPermission: break")
                break
            }

        }

        if (usbDevice == null) {
            log.warning(logClass, "checkUSBPermission: not found device")
            return -1
        }
        if (!manager.hasPermission(usbDevice)) {
            // A fresh latch is created before the request, so the reply counts down the latch of
            // this request.
            countDownLatchPermission = CountDownLatch(1)
            val intent = Intent(ACTION_USB_PERMISSION)
            val permissionIntent = PendingIntent.getBroadcast(
                context, 0,
                intent, 0
            )
            manager.requestPermission(usbDevice, permissionIntent)
            try {
                // Waits with no timeout for a broadcast carrying this instance's action. An
                // interrupt is only printed, and the permission is checked again.
                countDownLatchPermission!!.await()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            countDownLatchPermission = null
            // The reply's contents are not read here; the outcome comes from asking UsbManager
            // again once the reply arrives.
            if (!manager.hasPermission(usbDevice)) {
                return -2
            }
        }
        return 0
    }

}
