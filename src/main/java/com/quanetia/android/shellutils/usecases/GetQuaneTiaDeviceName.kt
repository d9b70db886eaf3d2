/*
 * Returns the naming value of the device detected by GetQuaneTiaDevice, detecting it again on each
 * call.
 */
package com.quanetia.android.shellutils.usecases

class GetQuaneTiaDeviceName {

    operator fun invoke(): String = GetQuaneTiaDevice()().naming
}
