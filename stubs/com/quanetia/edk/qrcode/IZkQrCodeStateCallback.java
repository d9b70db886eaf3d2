// Stand-in for the terminal's QR reader SDK: reader state callback.
package com.quanetia.edk.qrcode;

public interface IZkQrCodeStateCallback {
    void onQrCodeState(String name, int state);
}
