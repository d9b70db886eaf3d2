/*
 * No-op IConnect implementation whose connect returns at once.
 */
package com.quanetia.android.lcdk.devices.common

class EmptyConnectService: IConnect {
    override fun connect()
    {
    }
}
