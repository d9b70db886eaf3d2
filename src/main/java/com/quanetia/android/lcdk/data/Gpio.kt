/*
 * Names the five GPIO inputs whose on/off changes IGpioListener reports.
 */
package com.quanetia.android.lcdk.data

enum class Gpio {
    BUTTON_1,
    BUTTON_2,
    SENSOR_1,
    AUX_INPUT,
    ALARM_KEY
}
