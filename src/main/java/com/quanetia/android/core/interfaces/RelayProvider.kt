/*
 * Adapts RelayInterface onto a generic Provider by turning each method into one invoke call with a
 * fixed command string followed by the method's arguments in order. Getters, write calls and
 * config calls cast the invoke result to the declared return type, while the plain relay on and
 * off calls drop it.
 */
package com.quanetia.android.core.interfaces

import com.quanetia.android.lcdk.devices.zpadplus.library.Provider

class RelayProvider(provider: Provider) : AbstractProvider(provider), RelayInterface {
    override fun on(index: Int) {
        provider?.invoke("relay-on", index)
    }

    override fun off(index: Int) {
        provider?.invoke("relay-off", index)
    }

    /**
     * Timed variant of on that sends both index and duration under its own command, separate from
     * relay-on.
     */
    override fun on(index: Int, duration: Int) {
        provider?.invoke("relay-on-duration", index, duration)
    }

    /**
     * Each status getter passes no arguments, so the command string alone selects which input is
     * read.
     */
    override fun getButton1Status() = provider?.invoke("relay-button1") as Boolean

    override fun getButton2Status() = provider?.invoke("relay-button2") as Boolean

    override fun getSensor1Status() = provider?.invoke("relay-sensor1") as Boolean

    override fun getSensor2Status() = provider?.invoke("relay-sensor2") as Boolean

    override fun getADValue() = provider?.invoke("rela-ad") as Int

    override fun getAlarmKey() = provider?.invoke("relay-alarm") as Boolean

    override fun enableLed(status: Boolean) = provider?.invoke("led", status) as Boolean

    override fun enableInfraRed(status: Boolean) = provider?.invoke("infrared", status) as Boolean

    /**
     * Read methods cast to a nullable ByteArray, so a null result from invoke is returned as null.
     */
    override fun readWiegandInData() = provider?.invoke("read_wiegand") as ByteArray?

    override fun sentWiegandData(data: ByteArray) = provider?.invoke("write_wiegand", data) as Boolean

    override fun readRS232OneData() = provider?.invoke("read-rs232-1") as ByteArray?

    override fun readRS232TwoData() = provider?.invoke("read-rs232-2") as ByteArray?

    override fun readRS485Data() = provider?.invoke("read-rs485") as ByteArray?

    override fun configRS232One(baudrate: Int, databits: Int, stopbits: Int, parity: Int) = provider?.invoke("conf-rs232-1", baudrate, databits, stopbits, parity) as Boolean

    /**
     * Port settings go to invoke as four ints in the order baudrate, databits, stopbits, parity,
     * and each port has its own conf command.
     */
    override fun configRS232Two(baudrate: Int, databits: Int, stopbits: Int, parity: Int) = provider?.invoke("conf-rs232-2", baudrate, databits, stopbits, parity) as Boolean

    override fun configRS485(baudrate: Int, databits: Int, stopbits: Int, parity: Int) = provider?.invoke("conf-rs485", baudrate, databits, stopbits, parity) as Boolean

    override fun sentRS232OneData(data: ByteArray) = provider?.invoke("write-rs232-1", data) as Boolean

    override fun sentRS232TwoData(data: ByteArray) = provider?.invoke("write-rs232-2", data) as Boolean

    override fun sentRS485Data(data: ByteArray) = provider?.invoke("write-rs485", data) as Boolean
}
