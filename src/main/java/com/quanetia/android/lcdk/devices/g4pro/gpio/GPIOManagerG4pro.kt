/*
 * Polls the MCU for five digital inputs and reports only their transitions. getWaitInterval gives
 * the RunnableModule base the value of gpioStateInterval (2000), and doWork reads button 1, button
 * 2, sensor 1, aux and alarm in that fixed order. Each check compares a fresh reading with its
 * cached previous state and updates the cache before it notifies. All cached states start false,
 * so an input that is already high at the first poll produces one true event, and a low one
 * produces none.
 */
package com.quanetia.android.lcdk.devices.g4pro.gpio

import com.quanetia.android.lcdk.common.RunnableModule
import com.quanetia.android.lcdk.data.Gpio
import com.quanetia.android.lcdk.data.IGpioListener
import com.quanetia.android.lcdk.devices.common.IMcu
import com.quanetia.android.lcdk.log.ILog

class GPIOManagerG4pro(
    private val mcu: IMcu,
    log: ILog
) : RunnableModule(log) {

    /**
     * GPIOListenerG4pro sets this before it starts polling. While it is null, readings still
     * update the cached states, so a change that happens with no listener is never reported later.
     */
    internal var gpioListener: IGpioListener? = null

    private var previousButton1State = false
    private var previousButton2State = false
    private var previousSensor1State = false
    private var previousAuxState = false
    private var previousAlarmState = false

    /**
     * There is nothing to prepare, so initialization always reports success.
     */
    override val initialize: () -> Boolean = this::initialize

    override fun getWaitInterval(): Long = gpioStateInterval

    override suspend fun doWork() {
        checkButton1()
        checkButton2()
        checkSensor1()
        checkAux()
        checkAlarm()
    }

    private fun checkButton1() {
        val btn1State = mcu.getButton1Status()
        // For example, if the previous state is false and the reading is true, the cache becomes
        // true and (BUTTON_1, true) is sent once. A later poll that reads true again sends
        // nothing.
        if (btn1State != previousButton1State) {
            previousButton1State = btn1State
            gpioListener?.onGPIOStatusChange(Gpio.BUTTON_1, previousButton1State)
        }
    }

    private fun checkButton2() {
        val btn2State = mcu.getButton2Status()
        if (btn2State != previousButton2State) {
            previousButton2State = btn2State
            gpioListener?.onGPIOStatusChange(Gpio.BUTTON_2, previousButton2State)
        }
    }

    private fun checkSensor1() {
        val s1State = mcu.getSensor1Status()
        if (s1State != previousSensor1State) {
            previousSensor1State = s1State
            gpioListener?.onGPIOStatusChange(Gpio.SENSOR_1, previousSensor1State)
        }

    }

    private fun checkAux() {
        val auxState = mcu.getAuxInputStatus()
        if (auxState != previousAuxState) {
            previousAuxState = auxState
            gpioListener?.onGPIOStatusChange(Gpio.AUX_INPUT, previousAuxState)
        }
    }

    private fun checkAlarm() {
        val alarmState = mcu.alarmKey()
        if (alarmState != previousAlarmState) {
            previousAlarmState = alarmState
            gpioListener?.onGPIOStatusChange(Gpio.ALARM_KEY, previousAlarmState)
        }
    }

    private fun initialize(): Boolean {
        return true
    }

    companion object {
        /**
         * doWork runs once per wait of this length.
         */
        private const val gpioStateInterval: Long = 2000
    }
}
