// Stand-in for the palm sensor SDK's factory: a sensor for the USB device of the given vid and pid.
package com.jaldelor.android.biometric.device.palmsensor;

import android.content.Context;
import com.jaldelor.android.biometric.core.device.BiometricDevice;
import com.jaldelor.android.biometric.core.device.TransportType;
import java.util.HashMap;

public class PalmFactory {
    public static PalmSensor createPalmSensor(Context context, TransportType type, HashMap<String, Object> params) {
        return new PalmSensor(context, (Integer) params.get("param.key.vid"), (Integer) params.get("param.key.pid"));
    }

    public static void destroy(BiometricDevice device) {
        if (device instanceof PalmSensor) ((PalmSensor) device).close(0);
    }
}
