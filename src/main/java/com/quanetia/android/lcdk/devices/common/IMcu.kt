/*
 * Contract for the microcontroller board. It covers USB power and reconnect control, sensor, aux
 * input and button reads, and serial number and version strings. It also covers alarm, lock,
 * infrared and LED outputs, plus three links (Wiegand, RS232, RS485). Each link has a property
 * setter, a listener and a send method that returns a Boolean.
 */
package com.quanetia.android.lcdk.devices.common

import com.quanetia.android.lcdk.data.IMcuServiceListener
import com.quanetia.android.lcdk.data.IRs232Listener
import com.quanetia.android.lcdk.data.IRs485Listener
import com.quanetia.android.lcdk.data.IWiegandListener

interface IMcu
{
    fun isMcuInitAndSupported(): Boolean
    fun setUSBPower(state: Boolean): Boolean
    fun reconnectMcu()
    fun getSensor1Status(): Boolean
    fun getAuxInputStatus(): Boolean
    fun getButton1Status(): Boolean
    fun getButton2Status(): Boolean
    fun getSerialNumber(): String
    fun getMCUVersion(): String
    fun getMcuSDKVersion(): String
    fun alarm(enabled: Boolean): Boolean
    fun alarm(): Boolean
    fun alarmKey(): Boolean
    fun lock1(enabled: Boolean): Boolean
    fun lock1(): Boolean
    fun infraredLight(enabled: Boolean): Boolean
    fun ledLight(enabled: Boolean): Boolean
    fun setMcuListener(listener: IMcuServiceListener?)
    // Wiegand output takes the bit count, pulse width and pulse interval as plain Ints, and the
    // interface fixes no units.
    fun setWiegandOutProperty(bitsCount: Int, pulseWidth: Int, pulseInterval: Int): Boolean
    fun setWiegandListener(listener: IWiegandListener?)
    fun sentWiegandData(data: ByteArray): Boolean
    // RS232 and RS485 share this parameter list: baud rate, data bits, stop bits and an Int parity
    // code.
    fun setRS232Properties(baudrate: Int, databits: Int, stopbits: Int, parity: Int): Boolean
    fun setRs232Listener(listener: IRs232Listener?)
    fun sentRS232Data(data: ByteArray): Boolean
    fun setRS485Properties(baudrate: Int, databits: Int, stopbits: Int, parity: Int): Boolean
    fun setRs485Listener(listener: IRs485Listener?)
    fun sentRS485Data(data: ByteArray): Boolean
}
