/*
 * Builds the home screen's list of hardware, versions, serial number and network details, plus a
 * loading flag, around the SDK's MCU service connection. At creation, connect posts the list if
 * the SDK is already connected; otherwise it posts loading as true. Later, onServiceMcuConnected
 * posts the list and clears loading. The view model must be added as a lifecycle observer.
 * ON_RESUME registers it as the MCU listener and refreshes the list if connected, and ON_DESTROY
 * unregisters it and detaches it from the lifecycle. Every update uses postValue, so callers need
 * not be on the main thread.
 */
package com.quanetia.android.App.lcdkdemo.ui.home

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.quanetia.android.lcdk.data.IMcuServiceListener
import com.quanetia.android.lcdk.data.MacInterface
import com.quanetia.android.lcdkdemo.App
import com.quanetia.android.lcdkdemo.R
import com.quanetia.android.lcdkdemo.usecases.GetIpAddress

class HomeViewModel(private val app: Application) : AndroidViewModel(app), IMcuServiceListener, LifecycleEventObserver {

    private val getIpAddress = GetIpAddress()

    /**
     * Set to true only by connect when the SDK is not connected yet, and set to false whenever the
     * list is posted from a connected state.
     */
    var liveLoading = MutableLiveData<Boolean>()
    /**
     * Each entry pairs a localized label with its value, in the order hardwareInfo adds them.
     */
    var liveHwList = MutableLiveData<List<Pair<String, String>>>()

    /**
     * This runs before any MCU listener is registered. If the service is not yet connected, the
     * list arrives later, either from the ON_RESUME check or from onServiceMcuConnected.
     */
    init {
        connect()
    }

    fun deviceRequiresStoragePermission(): Boolean {
        return App.lcdk.deviceRequiresStoragePermission()
    }

    /**
     * Every call queries the SDK again for each value. Labels are read through the application
     * context, so no Activity reference is kept.
     */
    private fun hardwareInfo() : List<Pair<String, String>>{
        val list = mutableListOf<Pair<String, String>>()
        // This row's value is a fixed literal, not something read from the SDK.
        list.add(Pair(app.applicationContext.getString(R.string.zktdemo_version), "1.1.1.8"))
        list.add(Pair(app.applicationContext.getString(R.string.mcu_service_version), App.lcdk.mcuServiceVersion))
        list.add(Pair(app.applicationContext.getString(R.string.mcu_version), App.lcdk.getMCUVersion()))
        list.add(Pair(app.applicationContext.getString(R.string.mcu_sdk_version), App.lcdk.getMcuSDKVersion()))
        list.add(Pair(app.applicationContext.getString(R.string.card_service_version), App.lcdk.cardServiceVersion))
        list.add(Pair(app.applicationContext.getString(R.string.qr_service_version), App.lcdk.qrServiceVersion))
        list.add(Pair(app.applicationContext.getString(R.string.fp_service_version), App.lcdk.fingerprintServiceVersion))
        list.add(Pair(app.applicationContext.getString(R.string.fp_version), App.lcdk.getFingerprintVersion()))
        list.add(Pair(app.applicationContext.getString(R.string.face_service_version), App.lcdk.faceServiceVersion))
        list.add(Pair(app.applicationContext.getString(R.string.face_sdk_version), App.lcdk.faceSdkVersion))
        list.add(Pair(app.applicationContext.getString(R.string.serial_number), App.lcdk.getSerialNumber()))
        list.add(Pair(app.applicationContext.getString(R.string.mac_eth0), App.lcdk.getMac(MacInterface.ETH0)))
        list.add(Pair(app.applicationContext.getString(R.string.mac_wlan0), App.lcdk.getMac(MacInterface.WLAN0)))
        // GetIpAddress is an invokable use case, so the instance is called like a function.
        list.add(Pair(app.applicationContext.getString(R.string.ip), getIpAddress()))
        return list
    }

    private fun connect() {
        if(!App.lcdk.isConnected) {
            liveLoading.postValue(true)
        } else {
            liveHwList.postValue(hardwareInfo())
            liveLoading.postValue(false)
        }
    }

    /**
     * Posts the full list and clears the loading flag in a single step, the same as the connected
     * branch of connect.
     */
    override fun onServiceMcuConnected() {
        liveHwList.postValue(hardwareInfo())
        liveLoading.postValue(false)
    }

    override fun onServiceMcuDisconnected() {
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_RESUME -> {
                App.lcdk.setMcuListener(this)
                if(App.lcdk.isConnected) {
                    liveHwList.postValue(hardwareInfo())
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                App.lcdk.removeMcuListener(this)
                // Removing the observer stops lifecycle events from reaching this view model once
                // its owner is destroyed.
                source.lifecycle.removeObserver(this)
            }
            else -> {

            }
        }
    }
}
