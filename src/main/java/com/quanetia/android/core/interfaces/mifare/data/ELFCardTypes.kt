/*
 * Lists low-frequency tag types, each pairing a byte code with a display name, and finds an entry
 * by its code through a table built from every entry.
 */
package com.quanetia.android.core.interfaces.mifare.data

enum class ELFCardTypes(val value: Byte,val nameType:String) {
    /**
     * Codes run contiguously from 0x40 to 0x5a, all below 0x80, so toByte keeps each value
     * unchanged.
     */
    LFTAG_EM4102(0x40.toByte(),"EM4x02/CASI-RUSCO"),
    LFTAG_HITAG1S(0x41.toByte(),"HITAG 1/HITAG S"),
    LFTAG_HITAG2(0x42.toByte(),"HITAG 2"),
    LFTAG_EM4150(0x43.toByte(),"EM4x50"),
    LFTAG_AT5555(0x44.toByte(),"T55x7"),
    LFTAG_ISOFDX(0x45.toByte(),"ISO FDX-B"),
    LFTAG_EM4026(0x46.toByte(),"EM4026"),
    LFTAG_HITAGU(0x47.toByte(),"HITAGU"),
    LFTAG_EM4305(0x48.toByte(),"EM4305"),
    LFTAG_HIDPROX(0x49.toByte(),"HID Prox"),
    LFTAG_TIRIS(0x4a.toByte(),"ISO HDX/TIRIS"),
    LFTAG_COTAG(0x4b.toByte(),"Cotag"),
    LFTAG_IOPROX(0x4c.toByte(),"ioProx"),
    LFTAG_INDITAG(0x4d.toByte(),"Indala"),
    LFTAG_HONEYTAG(0x4e.toByte(),"NexWatch"),
    LFTAG_AWID(0x4f.toByte(),"AWID"),
    LFTAG_GPROX(0x50.toByte(),"G-Prox"),
    LFTAG_PYRAMID(0x51.toByte(),"Pyramid"),
    LFTAG_KERI(0x52.toByte(),"Keri"),
    LFTAG_DEISTER(0x53.toByte(),"DEISTER"),
    LFTAG_CARDAX(0x54.toByte(),"CARDAX"),
    LFTAG_NEDAP(0x55.toByte(),"NEDAP"),
    LFTAG_PAC(0x56.toByte(),"PAC"),
    LFTAG_IDTECK(0x57.toByte(),"IDTECK"),
    LFTAG_ULTRAPROX(0x58.toByte(),"ULTRAPROX"),
    LFTAG_ICT(0x59.toByte(),"ICT"),
    LFTAG_ISONAS(0x5a.toByte(),"ISONAS");
    companion object {
        private val map = values().associateBy(ELFCardTypes::value)
        /**
         * Returns the matching entry, e.g. 0x45.toByte() gives LFTAG_ISOFDX; any byte without an
         * entry, such as 0x5b, gives null.
         */
        fun get(value: Byte) = map[value]
    }
}
