/*
 * Reports a QR scanner state as an integer code.
 */
package com.quanetia.android.lcdk.data

interface IQrStateScanListener {
    fun onQrCodeState(state: Int)
}
