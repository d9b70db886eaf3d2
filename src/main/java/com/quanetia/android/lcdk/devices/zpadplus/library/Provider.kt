/*
 * One operation: call a function by name with any arguments and get any result back.
 */
package com.quanetia.android.lcdk.devices.zpadplus.library

interface Provider {
    operator fun invoke(function: String, vararg params: Any?): Any?
}
