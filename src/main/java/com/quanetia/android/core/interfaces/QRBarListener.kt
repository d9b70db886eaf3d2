/*
 * Callback that receives the text read from a QR or bar code.
 */
package com.quanetia.android.core.interfaces

interface QRBarListener {
    fun onReadQRBar(text: String)
}
