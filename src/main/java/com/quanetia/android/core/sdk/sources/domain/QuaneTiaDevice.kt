package com.quanetia.android.core.sdk.sources.domain

/**
 * Enumeration representing the supported QuaneTia devices.
 *
 * This enum is used to identify the specific QuaneTia device model
 * and provide access to device-specific configuration information,
 * such as the board identifier used by the device.
 */
enum class QuaneTiaDevice(val board: String, val naming: String) {
    /** Default value for unknown or undetected devices */
    UNKNOWN("UNKNOWN", "UNKNOWN"),
    /** ZPAD device */
    ZPAD("zpad", "ZPAD"),
    /** ZPAD Plus device */
    ZPAD_PLUS("sun50iw1p1", "ZPAD_PLUS"),
    /** ZPAD Plus 4G device */
    ZPAD_PLUS_4G("qcom", "ZPAD_PLUS_4G"),
    /** Ultima device */
    ULTIMA("var-som-mx6", "ULTIMA"),
    /** C5000 device */
    C5000("c5000", "c500"),
    /** RK3288 device */
    RK3288("rk3288,rk30board", "G4,V5,H13"),
    /** G4 Pro device */
    G4_PRO("qcom", "G4_PRO"),
    /** Horus device */
    HORUS("mt6739", "HORUS")
}
