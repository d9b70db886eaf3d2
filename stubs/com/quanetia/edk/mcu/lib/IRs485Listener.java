// Stand-in for the terminal's MCU board SDK: RS485 input listener.
package com.quanetia.edk.mcu.lib;

public interface IRs485Listener {
    void onRs485Detected(byte[] data);
}
