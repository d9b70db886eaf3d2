/*
 * Forwards each UI toggle straight to App.lcdk for lock 1, the alarm, the LED and the infrared
 * light, while both support checks return true unconditionally.
 */
package com.quanetia.android.App.lcdkdemo.ui.actuators

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quanetia.android.lcdkdemo.App

import kotlinx.coroutines.launch

class ActuatorsViewModel: ViewModel() {
    /**
     * Both lights start switched off, set once in a coroutine when the model is created.
     */
    init {
        viewModelScope.launch {
            App.lcdk.infraredLight(false)
            App.lcdk.ledLight(false)
        }
    }

    fun openRelay1(status : Boolean){
        App.lcdk.lock1(status)
    }
    fun openAlarm(status : Boolean){
        App.lcdk.alarm(status)
    }

    fun turnOnLed(enable: Boolean) {
        App.lcdk.ledLight(enable)
    }
    fun turnOnInfrared(enable: Boolean){
        App.lcdk.infraredLight(enable)
    }

    fun areLightsSupported() : Boolean {
        return true
    }

    fun deviceHasRelay(): Boolean {
        return true
    }
}
