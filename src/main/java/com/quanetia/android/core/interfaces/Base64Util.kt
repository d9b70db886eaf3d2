/*
 * Base64 helpers without line breaks; String.encode first takes the string's UTF-8 bytes.
 */
package com.quanetia.android.core.interfaces

import android.util.Base64

fun String.decode(): ByteArray {
    return Base64.decode(this, Base64.NO_WRAP)
}

fun ByteArray.encode(): String {
    return Base64.encodeToString(this, Base64.NO_WRAP)
}

fun String.encode(): String {
    return this.toByteArray().encode()
}
