// Stand-in for the palm sensor SDK's device type.
package com.jaldelor.android.biometric.core.device;

public interface BiometricDevice {
}
