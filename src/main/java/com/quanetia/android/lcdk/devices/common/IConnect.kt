/*
 * Contract for a component with a single connect operation that takes no arguments.
 */
package com.quanetia.android.lcdk.devices.common

interface IConnect {
    fun connect()
}
