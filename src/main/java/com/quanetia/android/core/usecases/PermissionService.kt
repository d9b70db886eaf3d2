package com.quanetia.android.core.usecases

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.usb.UsbDevice
import android.os.IBinder
import android.util.Log

import androidx.core.content.ContextCompat

import com.quanetia.android.shellutils.sources.IShellSource

/**
 * Service class for managing permissions in the QuaneTia Android environment.
 *
 * This class provides functionality to grant various permissions to the application,
 * including USB device permissions and standard Android permissions. It uses reflection
 * to access system services and provides methods to check and grant permissions
 * programmatically.
 *
 * @property context The application context
 * @property exec The shell source for executing shell commands with elevated privileges
 */
class PermissionService(
    private val context: Context,
    private val exec: IShellSource
) {
    /**
     * Grants permission to access a specific USB device.
     *
     * This method uses reflection to access the Android system's USB manager service
     * and grant permission to the application for the specified USB device.
     *
     * @param usbDevice The USB device to grant permission for
     * @return true if the permission was granted successfully, false otherwise
     */
    fun grantUSBDevicePermission(usbDevice: UsbDevice): Boolean {
        // Any reflection or binder failure is caught and logged below, so callers only ever see
        // false, never an exception.
        try {
            val pm = context.packageManager
            // The app uid from here, not the package name, is what grantDevicePermission receives
            // at the end.
            val info = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)

            //device 获取service_manager的getService方法
            val serviceManagerClass = Class.forName("android.os.ServiceManager")
            val getServiceMethod = serviceManagerClass.getDeclaredMethod("getService", String::class.java)
            // ServiceManager and IUsbManager are hidden framework classes, reached by name; if any
            // is missing, the lookup throws and the method returns false.
            getServiceMethod.isAccessible = true
            //usb获取的是 IUsbManager.aidl
            val iBinder = getServiceMethod.invoke(null, Context.USB_SERVICE) as IBinder
            //1. 获取 class
            val iUsbManagerClass = Class.forName("android.hardware.usb.IUsbManager")
            //2. 获取 Stub 然后获取内部的 asInterface
            val iUsbManagerStubClass = Class.forName("android.hardware.usb.IUsbManager\$Stub")
            val asInterfaceMethod = iUsbManagerStubClass.getDeclaredMethod("asInterface", IBinder::class.java)
            asInterfaceMethod.isAccessible = true
            //3.执行 asInterface 拿到对象
            val iUsbManager = asInterfaceMethod.invoke(null, iBinder)
            val grantMethod = iUsbManagerClass.getDeclaredMethod(
                "grantDevicePermission",
                UsbDevice::class.java, Int::class.javaPrimitiveType
            )
            grantMethod.isAccessible = true
            grantMethod.invoke(iUsbManager, usbDevice, info.uid)
            // True only means the reflective call returned without throwing.
            return true
        } catch (e: Exception) {
            Log.e("grant USB permission", Log.getStackTraceString(e))
            return false
        }
    }

    /**
     * Grants all permissions requested in the application manifest that haven't been granted.
     *
     * @throws PackageManager.NameNotFoundException If the package info cannot be found
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun grantPermissions() {

        val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        // requestedPermissions is null when the manifest declares none; then nothing is logged or
        // granted.
        packageInfo.requestedPermissions?.let {  requestedPermissions ->
            val listOfNotGrantedPermissions = requestedPermissions.filter { permissionName ->
                ContextCompat.checkSelfPermission(context, permissionName) != PackageManager.PERMISSION_GRANTED
            }
            Log.d(
                listOfNotGrantedPermissions.javaClass.simpleName,
                "List of not granted permissions: $listOfNotGrantedPermissions"
            )

            listOfNotGrantedPermissions
                .takeIf { list -> !list.isNullOrEmpty() }
                ?.forEach { permission ->
                    grantPermission(permission)
                }
        }
    }

    /**
     * Grants specified permissions to the application.
     *
     * This method first checks if the permission is already granted, and if not,
     * uses the shell source to grant the permission.
     *
     * @param permissions The permissions to grant
     */
    fun grantPermission(vararg permissions: String) {
        permissions.forEach { permission ->
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) return@forEach
            // The grant goes through the shell source as a pm command; its output is not read
            // here.
            exec.runCommand("pm grant ${context.packageName} $permission")
        }
    }
}
