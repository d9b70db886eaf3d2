// Stand-in for the palm sensor SDK's exception.
package com.jaldelor.android.biometric.device.palmsensor.exception;

public class PalmException extends Exception {
    public PalmException(String message) {
        super(message);
    }
}
