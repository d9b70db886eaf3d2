/*
 * Callback that receives a scanned QR code as a type string and a code string.
 */
package com.quanetia.edk.qrcode;

public interface IZkQrCodeScanCallback {
    public void onScanQrCode(String type, String code);
}
