// Stand-in for the terminal's QR reader SDK (one reader, open, scan callback); a code enters via feedQrCode.
package com.quanetia.edk.qrcode;

import android.content.Context;
import java.util.ArrayList;

public class ZkQrCodeManager {
    private static final ZkQrCodeManager INSTANCE = new ZkQrCodeManager();
    private static final String DEVICE = "QR-STANDIN-0001";

    private volatile boolean bound;
    private volatile IZkQrCodeScanCallback scanCallback;
    private volatile IZkQrCodeStateCallback stateCallback;

    public static ZkQrCodeManager getInstance() {
        return INSTANCE;
    }

    public int bindService(Context context) {
        bound = true;
        return 0;
    }

    public int unbindService(Context context) {
        bound = false;
        return 0;
    }

    public void queryOnlineDevice(ArrayList<String> out) {
        if (bound) out.add(DEVICE);
    }

    public void setQRCodeScanCallback(IZkQrCodeScanCallback callback) {
        scanCallback = callback;
    }

    public void setQRCodeStateCallback(IZkQrCodeStateCallback callback) {
        stateCallback = callback;
    }

    public int openDevice() {
        IZkQrCodeStateCallback c = stateCallback;
        if (c != null) c.onQrCodeState(DEVICE, 3);
        return 0;
    }

    public void feedQrCode(String type, String code) {
        IZkQrCodeScanCallback c = scanCallback;
        if (c != null) c.onScanQrCode(type, code);
    }
}
