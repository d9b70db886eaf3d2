// Stand-in for the terminal's fingerprint reader SDK: capture listener.
package com.quanetia.edk.finger.lib;

import android.graphics.Bitmap;

public interface IFingerprintCaptureListener {
    void onFingerprintCaptured(byte[] template, Bitmap image);
}
