/*
 * Notifies when the MCU service connects or disconnects.
 */
package com.quanetia.android.lcdk.data

interface IMcuServiceListener {
    fun onServiceMcuConnected()
    fun onServiceMcuDisconnected()
}
