/*
 * Contract for a relay board's input and output. Relays are switched by index, optionally with a
 * duration. The board reports button, sensor, alarm key and analog readings, and switches its LED
 * and infrared. Its Wiegand, two RS232 and one RS485 ports are configured, read and written as
 * byte arrays.
 */
package com.quanetia.android.core.interfaces

interface RelayInterface {
    fun on(index: Int)
    fun off(index: Int)
    fun on(index: Int, duration: Int)
    fun getButton1Status(): Boolean
    fun getButton2Status(): Boolean
    fun getSensor1Status(): Boolean
    fun getSensor2Status(): Boolean
    fun getADValue(): Int
    fun getAlarmKey(): Boolean
    fun enableLed(status: Boolean): Boolean
    fun enableInfraRed(status: Boolean): Boolean
    fun readWiegandInData(): ByteArray?
    fun sentWiegandData(data: ByteArray): Boolean
    fun readRS232OneData(): ByteArray?
    fun readRS232TwoData(): ByteArray?
    fun readRS485Data(): ByteArray?
    fun configRS232One(baudrate: Int, databits: Int, stopbits: Int, parity: Int): Boolean
    fun configRS232Two(baudrate: Int, databits: Int, stopbits: Int, parity: Int): Boolean
    fun configRS485(baudrate: Int, databits: Int, stopbits: Int, parity: Int): Boolean
    fun sentRS232OneData(data: ByteArray): Boolean
    fun sentRS232TwoData(data: ByteArray): Boolean
    fun sentRS485Data(data: ByteArray): Boolean
}
