/*
 * Lists the verification modes with their numeric codes. It maps a name or a code back to a mode
 * by scanning the entries in order, and returns null when nothing matches.
 */
package com.quanetia.android.lcdk.domain

enum class VerificationType(val code: Int) {
    AUTOMATIC(0),
    FINGERPRINT(1),
    USERID(2),
    PASSWORD(3),
    CARD(4),
    FINGERPRINT_OR_PASSWORD(5),
    FINGERPRINT_OR_CARD(6),
    CARD_OR_PASSWORD(7),
    USERID_AND_FINGERPRINT(8),
    FINGERPRINT_AND_PASSWORD(9),
    CARD_AND_FINGERPRINT(10),
    CARD_AND_PASWORD(11),
    FINGERPRINT_AND_PASSWORD_AND_CARD(12),
    USERID_AND_FINGERPRINT_AND_PASSWORD(13),
    USERID_AND_FINGERPRINT_AND_CARD(14),
    FACE(15),
    FACE_AND_FINGERPRINT(16),
    FACE_AND_PASSWORD(17),
    FACE_AND_CARD(18),
    FACE_AND_FINGERPRINT_AND_CARD(19),
    FACE_AND_FINGERPRINT_AND_PASSWORD(20),
    FINGERVEIN(21),
    FINGERVEIN_AND_PASSWORD(22),
    FINGERVEIN_AND_CARD(23),
    FINGERVEIN_AND_PASSWORD_AND_CARD(24),
    PALMPRINT(25),
    PALMPRINT_AND_CARD(26),
    PALMPRINT_AND_FACE(27),
    PALMPRINT_AND_FINGERPRINT(28),
    PALMPRINT_AND_FINGERPRINT_AND_FACE(29),
    OTHER(200);

    companion object {
        /**
         * Matches either the enum name, such as "CARD", or the code written as text, such as "4".
         * Both comparisons are exact and case-sensitive, so "card", " 4" and null all yield null.
         */
        fun toVerificationType(optionName: String?): VerificationType? {
            for (type in entries.toTypedArray()) {
                if (type.toString() == optionName || type.code.toString() == optionName) {
                    return type
                }
            }
            return null
        }

        /**
         * A null code makes the loop match nothing and return null, and a code with no entry, such
         * as 30, also returns null.
         */
        fun toVerificationType(optionCode: Int?): VerificationType? {
            for (type in entries.toTypedArray()) {
                if (optionCode != null) {
                    if (type.code == optionCode) {
                        return type
                    }
                }
            }
            return null
        }
    }
}
