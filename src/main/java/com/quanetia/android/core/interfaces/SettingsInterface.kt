/*
 * Declares key-value settings access, plus the command names and common keys an implementation
 * uses. SettingsProvider forwards set, get and remove to a Provider under the three command names.
 */
package com.quanetia.android.core.interfaces

interface SettingsInterface {
    fun set(key: String, value: Any?)

    /**
     * Takes a default alongside the key, and as an operator it can be written settings[key,
     * defValue]. The result is untyped, so callers must cast it.
     */
    operator fun get(key: String, defValue: Any?): Any?

    fun remove(key: String)

    companion object {
        // These are the command names the provider receives.
        const val SETTING_SET = "setting-set"
        const val SETTING_GET = "setting-get"
        const val SETTING_REMOVE = "setting-remove"
    }

    /**
     * Each entry pairs a constant with the string key passed to set, get or remove. It is the
     * string, not the constant name, that identifies the setting.
     */
    enum class CommonKeys(val key: String) {
        DEVICE_FACE_RECOGNITION("device-face-recognition"),
        DEVICE_NAME("device-info-name"),
        DEVICE_RFID("device-info-rfid"),
        DEVICE_FP("device-info-fp"),
        DEVICE_3G("device-info-3g"),
        DEVICE_RELAY("device-info-relay"),
        DEVICE_LOCATION_GPS_FEATURE("device-location-gps"),
        DEVICE_LOCATION_NETWORK_FEATURE("device-location-network"),
        LOGIN("login"),
        ADB_STATE("adb_state_key"),
        RFID_TYPE("rfid-type"),
        FIRMWARE_VERSION("firmware-version"),
        SERIAL_NUMBER("serial-number"),
        MCU("mcu"),
        MAC("mac"),
        RFID_MODULE_VERSION("rfid-module-version"),
        FIRST_TIME("first-time"),
        TEMPERATURE_SENSOR("temperature-sensor"),
        FACEMASK_DETECTION("facemask-detection"),
        QRBAR_READER("qr-reader"),
        IR_MOUDULE("ir-module"),
        LIGHTS_SUPPORTED("lights-shupported"),
        DATABASE_UPDATE_ACTIONS("db-update-actions"),
        PALM_READER("palm-reader"),
        FP_ANTIFAKE("fp-antifake-enabled"),
        MIFARE_MODULE("mifare-module"),
        BIONCARD_ENABLED("bioncard-enabled")
    }
}
