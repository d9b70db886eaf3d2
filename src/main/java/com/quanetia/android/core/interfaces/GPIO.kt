/*
 * Names the button, sensor, analog value and alarm key inputs.
 */
package com.quanetia.android.core.interfaces

enum class GPIO {
    BUTTON_1,
    BUTTON_2,
    SENSOR_1,
    SENSOR_2,
    AD_VALUE,
    ALARM_KEY,
}
