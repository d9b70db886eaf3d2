// Stand-in for the terminal's MCU board SDK: Wiegand input listener.
package com.quanetia.edk.mcu.lib;

public interface IWiegandReaderListener {
    void onWiegandRead(String data);
}
