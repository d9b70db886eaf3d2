package com.quanetia.android.lcdk.domain

/**
 * Error Codes used:
 * - If the value is negative (smaller than Zero), means the operation was unsuccessful.
 * - If the value is 0 (Zero), means the operation was successful.
 */
enum class ErrorCode(val code: Int){
    SUCCESS(0),
    /**
     * Positive codes fit neither rule of the header; SUCCESS is the only zero, so compare with
     * SUCCESS rather than by sign.
     */
    FINGERPRINT_EXISTS(2),
    ENROLLMENT_FAILURE(4),
    ENROLLMENT_FP_EXISTS(5),
    ENROLLMENT_CANCELLED(6),
    ENROLLMENT_DEVICE_BUSY(7),
    PARAMETER_INCORRECT(- 1),
    PHOTO_DATA_WRONG_SIZE(- 2),
    READ_WRITE_INCORRECT(- 3),
    TEMPLATE_DATA_WRONG_SIZE(- 9),
    UNKNOWN_PIN(- 10),
    UNKNOWN_FP_TEMPLATE(- 11),
    LIMITED_CAPACITY(- 1001),
    NOT_SUPPORTED(- 1002),
    TIMEOUT(- 1003),
    DATA_INCONSISTENT(- 1004),
    BUSY(- 1005),
    DATA_TOO_BIG(- 1006),
    MEMORY_ERROR(- 1007)
}
