// Stand-in for the terminal's MCU board SDK: service connection callback.
package com.quanetia.edk.mcu.lib;

import android.content.ComponentName;

public interface IZkServiceConnectionCallback {
    void onServiceConnected(ComponentName name);

    void onServiceDisconnected(ComponentName name);
}
