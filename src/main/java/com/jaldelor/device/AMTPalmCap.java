/*
 * Java bindings to native palm-capture code; the long returned by an open call is the handle later
 * passed as phDevice.
 */
package com.jaldelor.device;

public class AMTPalmCap {
    static {
        // Runs once when the class initializes, so the first call to any method loads both
        // libraries; a missing library raises UnsatisfiedLinkError.
        System.loadLibrary("amtsensorcore");
        System.loadLibrary("amtpalmcap");
    }
    public static native long openDeviceByAndroidHost(Object context);
    public static native long openDeviceByFD(int bauderate, int comPort, int pid, int vid, int epIn, int epOut, int fd);
    public static native int capture(long phDevice, byte[] buf, int timeout);
    public static native int status(long phDevice);
    public static native int getParameter(long phDevice, int code, byte[] value, int[] size);
    public static native int setParameter(long phDevice, int code, byte[] value, int size);
    public static native int reboot(long phDevice);
    public static native int rebootEx(Object context);
    public static native int wdtEnable(long phDevice, int timeout);
    public static native int wdtReset(long phDevice);
    public static native int closeDevice(long phDevice);
    public static native void setLogLevel(int level);
}
