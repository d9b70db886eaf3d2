// Stand-in for the terminal's MCU board SDK: RS232 input listener.
package com.quanetia.edk.mcu.lib;

public interface IRs232Listener {
    void onRs232Detected(byte[] data);
}
