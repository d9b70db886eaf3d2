// Stand-in for the terminal's QR reader SDK (one reader, open, scan callback); a code enters via feedQrCode.
package com.quanetia.edk.qrcode;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import java.util.ArrayList;

public class ZkQrCodeManager {
    private static final ZkQrCodeManager INSTANCE = new ZkQrCodeManager();
    private static final String DEVICE = "QR-STANDIN-0001";
    private static final int[][] USB_IDS = {{7851, 6672}, {7851, 16}, {1507, 16}, {1317, 31298}, {6997, 1664}, {7851, 7440}};

    private volatile boolean bound;
    private volatile Context context;
    private volatile IZkQrCodeScanCallback scanCallback;
    private volatile IZkQrCodeStateCallback stateCallback;

    public static ZkQrCodeManager getInstance() {
        return INSTANCE;
    }

    public int bindService(Context context) {
        this.context = context;
        bound = true;
        return 0;
    }

    public int unbindService(Context context) {
        bound = false;
        return 0;
    }

    /** The reader, when bound and attached over USB (one of USB_IDS). */
    public void queryOnlineDevice(ArrayList<String> out) {
        if (!bound) return;
        for (UsbDevice d : ((UsbManager) context.getSystemService(Context.USB_SERVICE)).getDeviceList().values())
            for (int[] id : USB_IDS)
                if (d.getVendorId() == id[0] && d.getProductId() == id[1] && out.isEmpty()) out.add(DEVICE);
    }

    public void setQRCodeScanCallback(IZkQrCodeScanCallback callback) {
        scanCallback = callback;
    }

    public void setQRCodeStateCallback(IZkQrCodeStateCallback callback) {
        stateCallback = callback;
    }

    public int openDevice() {
        ArrayList<String> devices = new ArrayList<>();
        queryOnlineDevice(devices);
        if (devices.isEmpty()) return -1;
        IZkQrCodeStateCallback c = stateCallback;
        if (c != null) c.onQrCodeState(DEVICE, 3);
        return 0;
    }

    public void feedQrCode(String type, String code) {
        IZkQrCodeScanCallback c = scanCallback;
        if (c != null) c.onScanQrCode(type, code);
    }
}
