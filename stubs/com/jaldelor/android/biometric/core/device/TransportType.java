// Stand-in for the palm sensor SDK's transport types.
package com.jaldelor.android.biometric.core.device;

public enum TransportType {
    USB
}
