/*
 * Maps integer codes to key types through a table built from every entry.
 */
package com.quanetia.android.core.interfaces.mifare.data

enum class DesfAuthKeyType(val value: Int) {
    KEYTYPE_3DES(0x00),
    KEYTYPE_3K3DES(0x01),
    KEYTYPE_AES(0x02);

    companion object {
        private val map = DesfAuthKeyType.values().associateBy(DesfAuthKeyType::value)
        
        /**
         * Unknown codes, e.g. 7, yield KEYTYPE_3DES.
         */
        fun get(value: Int): DesfAuthKeyType = map[value] ?: KEYTYPE_3DES
    }
}
