/*
 * Fingerprint callbacks with two overloads, one returning a Boolean and one taking an optional
 * bitmap; implementors must supply both.
 */
package com.quanetia.android.lcdk.data

import android.graphics.Bitmap

interface IFingerprintListener {
    fun onFingerprintPressed(template: ByteArray): Boolean
    fun onFingerprintPressed(template: ByteArray, bmp: Bitmap?)
}
