/*
 * Turns integer mask codes into mask categories.
 */
package com.quanetia.android.lcdk.face

enum class FaceMask(value: Int) {
    NO_MASK(0),
    MEDICAL(1),
    HAZE(2),
    ORDINARY(3),
    TRANSPARENT(4),
    UNKNOWN(5),
    INVALID(6);

    companion object {
        /**
         * Codes 0 to 5 map to their constants; null or any other number, including 6, gives
         * INVALID.
         */
        fun parse(num: Int?): FaceMask {
            return when (num) {
                0 -> NO_MASK
                1 -> MEDICAL
                2 -> HAZE
                3 -> ORDINARY
                4 -> TRANSPARENT
                5 -> UNKNOWN
                else -> INVALID
            }
        }
    }
}
