/*
 * Notifies when the palm service connects or disconnects.
 */
package com.quanetia.android.lcdk.data

interface IPalmServiceListener {
    fun onServicePalmConnected()
    fun onServicePalmDisconnected()
}
