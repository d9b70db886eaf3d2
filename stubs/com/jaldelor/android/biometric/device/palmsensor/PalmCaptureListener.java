// Stand-in for the palm sensor SDK's capture listener.
package com.jaldelor.android.biometric.device.palmsensor;

public interface PalmCaptureListener {
    void onCapture(int result, byte[] rawImage);

    void onException();
}
