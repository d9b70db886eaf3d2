/*
 * Connects the Wiegand, RS232 and RS485 ports to the UI. Writes and configuration go straight to
 * App.lcdk. Incoming bytes arrive through the listener callbacks and are republished as LiveData.
 * When the observed lifecycle resumes, the view model registers itself as the listener for all
 * three ports, and it clears them on pause, so data is delivered only while the owner is resumed.
 * None of this happens unless it is added as an observer to a LifecycleOwner.
 */
package com.quanetia.android.App.lcdkdemo.ui.wiegand

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quanetia.android.lcdk.data.IRs232Listener
import com.quanetia.android.lcdk.data.IRs485Listener
import com.quanetia.android.lcdk.data.IWiegandListener
import com.quanetia.android.lcdkdemo.App

import kotlinx.coroutines.Job

class WiegandViewModel : ViewModel(), LifecycleEventObserver, IWiegandListener, IRs232Listener, IRs485Listener {

    private var job: Job = Job()
    var liveDataWiegand = MutableLiveData<ByteArray>()
    var liveDataRs232 = MutableLiveData<ByteArray>()
    var liveDataRs485 = MutableLiveData<ByteArray>()

    fun writeWiegand(data: ByteArray) = App.lcdk.sentWiegandData(data)

    fun writeRS232(data: ByteArray) = App.lcdk.sentRS232Data(data)

    fun writeRS485(data: ByteArray) = App.lcdk.sentRS485Data(data)

    fun configWiegand(bitsCount: Int, pulseWidth: Int, pulseInterval: Int) =
        App.lcdk.setWiegandOutProperty(bitsCount, pulseWidth, pulseInterval)

    fun configRS232(rate: Int, databits: Int, stopbits: Int, parity: Int) =
        App.lcdk.setRS232Properties(rate, databits, stopbits, parity)

    fun configRS485(rate: Int, databits: Int, stopbits: Int, parity: Int) =
        App.lcdk.setRS485Properties(rate, databits, stopbits, parity)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                App.lcdk.setWiegandListener(this)
                App.lcdk.setRs232Listener(this)
                App.lcdk.setRs485Listener(this)
            }

            Lifecycle.Event.ON_PAUSE -> {
                App.lcdk.setWiegandListener(null)
                App.lcdk.setRs232Listener(null)
                App.lcdk.setRs485Listener(null)
            }

            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
            }

            else -> {}
        }
    }

    /**
     * postValue can be called from any thread. If several values arrive before the main thread
     * runs, observers see only the latest one.
     */
    override fun onRs232Read(data: ByteArray) {
        liveDataRs232.postValue(data)
    }

    override fun onRs485Read(data: ByteArray) {
        liveDataRs485.postValue(data)
    }

    override fun onWiegandRead(data: ByteArray) {
        liveDataWiegand.postValue(data)
    }
}
