// Stand-in for the palm sensor SDK's USB palm-vein sensor: opens the device through UsbManager; feedFrame hands a frame to the capturing sensor's listener.
package com.jaldelor.android.biometric.device.palmsensor;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import com.jaldelor.android.biometric.core.device.BiometricDevice;
import com.jaldelor.android.biometric.device.palmsensor.exception.PalmException;

public class PalmSensor implements BiometricDevice {
    private static final int WIDTH = 640, HEIGHT = 480;
    private static volatile PalmSensor capturing;
    private final Context context;
    private final int vid, pid;
    private UsbDevice device;
    private UsbDeviceConnection connection;
    private PalmCaptureListener listener;

    PalmSensor(Context context, int vid, int pid) {
        this.context = context;
        this.vid = vid;
        this.pid = pid;
    }

    // A grey frame of 640x480 bytes, one a pixel; result 0 when it is whole.
    public static void feedFrame(byte[] frame) {
        PalmSensor sensor = capturing;
        if (sensor != null && sensor.listener != null) sensor.listener.onCapture(frame != null && frame.length == WIDTH * HEIGHT ? 0 : -1, frame);
    }

    public void open(int index) throws PalmException {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        for (UsbDevice d : manager.getDeviceList().values()) {
            if (d.getVendorId() == vid && d.getProductId() == pid && manager.hasPermission(d)) device = d;
        }
        connection = device == null ? null : manager.openDevice(device);
        if (connection == null) throw new PalmException("palm sensor " + vid + ":" + pid + " cannot be opened");
    }

    public void setPalmCaptureListener(int index, PalmCaptureListener listener) {
        this.listener = listener;
    }

    public void startCapture(int index) throws PalmException {
        if (connection == null) throw new PalmException("palm sensor not open");
        capturing = this;
    }

    public void stopCapture(int index) {
        if (capturing == this) capturing = null;
    }

    public void resetEx(int index) throws PalmException {
        if (connection == null) throw new PalmException("palm sensor not open");
    }

    public void close(int index) {
        stopCapture(index);
        if (connection != null) connection.close();
        connection = null;
    }

    public int setParameter(int index, int code, byte[] value, int size) {
        return connection != null && value != null && value.length >= size ? 0 : -1;
    }

    public String getFirmwareVersion() { return device == null ? null : device.getVersion(); }

    public String getSerialNumber() {
        try {
            return device == null ? null : device.getSerialNumber();
        } catch (RuntimeException e) { // no permission, or a device without a serial reader
            return null;
        }
    }

    public int getImageWidth() { return WIDTH; }

    public int getImageHeight() { return HEIGHT; }

    public String getSdkVersion() { return "1.0"; }
}
