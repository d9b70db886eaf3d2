/*
 * Lists face-processing outcomes, each tied to an integer code from 0 to 5.
 */
package com.quanetia.android.lcdk.face

enum class FaceError(val value: Int) {
    NO_ERROR(0),
    BLUR_LIMIT(1),
    UNKNOWN_ERROR(2),
    SERVICE_NOT_CONNECTED(3),
    INVALID_DATA(4),
    FACE_NOT_DETECTED(5),
}
