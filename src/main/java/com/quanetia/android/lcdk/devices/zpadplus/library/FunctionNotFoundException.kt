/*
 * A plain Exception subclass that carries only a message, with no cause or extra fields.
 */
package com.quanetia.android.lcdk.devices.zpadplus.library

class FunctionNotFoundException(message: String) : Exception(message)
