package com.quanetia.android.lcdkdemo.ui.biokey

//0	Success registering a new fingerprint
//1	Fingerprint already registered
//2	Fingerprint is different to already registered
//3	Fingerprint registration in process #1
//4	Fingerprint registration in process #2
//5	Fingerprint registration in process #3
//6	The provided fingerprint key is not free
enum class EEnrollStatus(value: Int) {
    /**
     * The value argument is not stored as a property, so it cannot be read back; ordinal equals it
     * only while entries keep this order.
     */
    NEW_FINGERPRINT_ENROLLED(0),
    FINGERPRINT_ALREADY_ENROLLED(1),
    FINGERPRINT_IS_DIFFERENT(2),
    FINGERPRINT_ENRROLLING_STATUS_1(3),
    FINGERPRINT_ENRROLLING_STATUS_2(4),
    FINGERPRINT_ENRROLLING_STATUS_3(5),
    FINGERPRINT_KEY_IS_NOT_FREE(6),
}
