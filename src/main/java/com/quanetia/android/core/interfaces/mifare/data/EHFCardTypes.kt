/*
 * Lists high-frequency tag types with byte codes and display names, looked up by code.
 */
package com.quanetia.android.core.interfaces.mifare.data

enum class EHFCardTypes(val value: Byte, val nameType: String) {
    /**
     * Codes from 0x80 up wrap to negative bytes, e.g. 0x80 becomes -128, so callers must convert
     * codes with toByte too.
     */
    HFTAG_MIFARE(0x80.toByte(),"ISO14443A/MIFARE"),
    HFTAG_ISO14443B(0x81.toByte(),"ISO14443B"),
    HFTAG_ISO15693(0x82.toByte(),"ISO15693"),
    HFTAG_LEGIC(0x83.toByte(),"LEGIC"),
    HFTAG_HIDICLASS(0x84.toByte(),"HID iCLASS"),
    HFTAG_FELICA(0x85.toByte(),"FeliCa"),  
    HFTAG_SRX(0x86.toByte(),"SRX"),
    HFTAG_NFCP2P(0x87.toByte(),"NFC Peer-to-Peer"),
    LFTAG_BLE(0x88.toByte(),"BLE"),
    LFTAG_TOPAZ(0x89.toByte(),"TOPAZ"),
    LFTAG_CTS(0x8a.toByte(),"CTS"),
    LFTAG_BLELC(0x8b.toByte(),"BLELC");
    companion object {
        private val map = values().associateBy(EHFCardTypes::value)
        /**
         * Unmatched bytes yield null.
         */
        fun get(value: Byte) = map[value]
    }
}
