/*
 * Singleton front for the relay board. Every RelayInterface call is passed straight to
 * abstractProvider, the RelayProvider held by AbstractService, so all results and failures come
 * from that provider. It adds shortcuts for the lock relay and an alarm switch sent as a named
 * command.
 */
package com.quanetia.android.core.sdk.service

import com.quanetia.android.core.interfaces.RelayInterface
import com.quanetia.android.core.interfaces.RelayProvider

object RelayService : AbstractService<RelayProvider>(), RelayInterface {
    /**
     * Index of the relay treated as the lock; on() and off() without arguments act on relay 1.
     */
    private const val LOCK = 1

    fun on() = on(LOCK)
    fun off() = off(LOCK)
    /**
     * Goes through the service's named provider call with the key relay-alarm-switch and the flag,
     * not through RelayInterface, so it returns whatever that call returns.
     */
    fun swichAlarm(enabled: Boolean) = provider("relay-alarm-switch", enabled)

    /**
     * All the overrides below forward their arguments unchanged; none of them checks ranges or
     * catches errors.
     */
    override fun on(index: Int) = abstractProvider.on(index)
    override fun off(index: Int) = abstractProvider.off(index)
    override fun on(index: Int, duration: Int) = abstractProvider.on(index, duration)
    override fun getButton1Status() = abstractProvider.getButton1Status()
    override fun getButton2Status() = abstractProvider.getButton2Status()
    override fun getSensor1Status() = abstractProvider.getSensor1Status()
    override fun getSensor2Status() = abstractProvider.getSensor2Status()
    override fun getADValue() = abstractProvider.getADValue()
    override fun getAlarmKey() = abstractProvider.getAlarmKey()
    override fun enableLed(status: Boolean) = abstractProvider.enableLed(status)
    override fun enableInfraRed(status: Boolean) = abstractProvider.enableInfraRed(status)
    override fun readWiegandInData() = abstractProvider.readWiegandInData()
    override fun sentWiegandData(data: ByteArray) = abstractProvider.sentWiegandData(data)
    override fun readRS232OneData() = abstractProvider.readRS232OneData()
    override fun readRS232TwoData() = abstractProvider.readRS232TwoData()
    override fun readRS485Data() = abstractProvider.readRS485Data()
    override fun configRS232One(baudrate: Int, databits: Int, stopbits: Int, parity: Int) = abstractProvider.configRS232One(baudrate, databits, stopbits, parity)
    override fun configRS232Two(baudrate: Int, databits: Int, stopbits: Int, parity: Int) = abstractProvider.configRS232Two(baudrate, databits, stopbits, parity)
    override fun configRS485(baudrate: Int, databits: Int, stopbits: Int, parity: Int) = abstractProvider.configRS485(baudrate, databits, stopbits, parity)
    override fun sentRS232OneData(data: ByteArray) = abstractProvider.sentRS232OneData(data)
    override fun sentRS232TwoData(data: ByteArray) = abstractProvider.sentRS232TwoData(data)
    override fun sentRS485Data(data: ByteArray) = abstractProvider.sentRS485Data(data)
}
