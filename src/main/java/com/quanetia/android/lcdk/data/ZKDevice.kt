/*
 * Lists known devices with the firmware string that identifies each one and a display name.
 */
package com.quanetia.android.lcdk.data

enum class ZKDevice(val firmwareInfo: String, val deviceName: String) {
    UNKNOWN("UNKNOWN", "UNKNOWN"),
    /**
     * Full strings have the shape the top-level firmwareInfo getter builds, for example hardware
     * sun50iw1p1, ID MOB30J and product MultiBio.
     */
    ZPAD_PLUS("sun50iw1p1_MOB30J_MultiBio", "ZPAD_PLUS"),
    ZPAD_PLUS_4G("qcom_NMF26F_MultiBio", "ZPAD_PLUS_4G"),
    G4_PRO("qcom_PKQ1.181105.001_MultiBio", "G4_PRO"),
    HORUS_H1("mt6762_QP1A.190711.020_C6_EEA", "HORUS_H1"),
    HORUS_E1("mt6739_O11019_MultiBio", "HORUS_E1"),
    /**
     * This string has no underscore, so it can never equal a full firmwareInfo value, which always
     * contains at least two.
     */
    H13_PRO("qcom", "H13_PRO");
}
