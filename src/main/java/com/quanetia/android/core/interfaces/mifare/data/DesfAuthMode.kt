/*
 * Maps integer codes to authentication modes; get returns COMPATIBLE for any code other than 1,
 * e.g. get(9).
 */
package com.quanetia.android.core.interfaces.mifare.data

enum class DesfAuthMode(val value: Int) {
    COMPATIBLE(0x00),
    EV1(0x01);

    companion object {
        private val map = DesfAuthMode.values().associateBy(DesfAuthMode::value)
        
        fun get(value: Int): DesfAuthMode = map[value] ?: COMPATIBLE
    }
}
