/*
 * Callback that receives a fingerprint, its template and the image size.
 */
package com.quanetia.android.core.interfaces

interface FingerprintListener {
    fun onFingerprintPressed(fingerprint: String, template: String, width: Int, height: Int)
}
