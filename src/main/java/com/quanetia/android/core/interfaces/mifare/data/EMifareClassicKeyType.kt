/*
 * Maps 0 to KEY_A and 1 to KEY_B; get falls back to KEY_A for other codes.
 */
package com.quanetia.android.core.interfaces.mifare.data

enum class EMifareClassicKeyType(val value: Int) {
    KEY_A(0),
    KEY_B(1);

    companion object {
        private val map = EMifareClassicKeyType.values().associateBy(EMifareClassicKeyType::value)
        fun get(value: Int): EMifareClassicKeyType = map[value] ?: KEY_A
    }
}
