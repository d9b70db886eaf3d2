/*
 * Maps codes 0 to 3 to environments; get returns ENV0 for any other code, e.g. 4 or -1.
 */
package com.quanetia.android.core.interfaces.mifare.data

enum class DesfCryptoEnv(val value: Int) {
    ENV0(0x00),
    ENV1(0x01),
    ENV2(0x02),
    ENV3(0x03);

    companion object {
        private val map = DesfCryptoEnv.values().associateBy(DesfCryptoEnv::value)
        
        fun get(value: Int): DesfCryptoEnv = map[value] ?: ENV0
    }
}
