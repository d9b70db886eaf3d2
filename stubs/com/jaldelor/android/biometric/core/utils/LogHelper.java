// Stand-in for the palm sensor SDK's log settings (the stand-in SDK writes no log of its own).
package com.jaldelor.android.biometric.core.utils;

public class LogHelper {
    public static void setLevel(int level) {
    }

    public static void setNDKLogLevel(int level) {
    }
}
