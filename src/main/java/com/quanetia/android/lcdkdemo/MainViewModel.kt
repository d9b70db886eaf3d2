/*
 * Tells the activity when the device connection is ready and answers capability questions by
 * delegating to App.lcdk. As an observer of the activity's lifecycle, it sets itself as the MCU
 * listener on every resume and removes itself on destroy. loading turns false either on resume
 * when already connected or when the connection callback arrives. Key events are passed to the
 * shown fragment only when it implements KeyListener.
 */
package com.quanetia.android.lcdkdemo

import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quanetia.android.lcdk.data.IMcuServiceListener
import com.quanetia.android.lcdkdemo.utils.KeyListener

class MainViewModel : ViewModel(), LifecycleEventObserver, IMcuServiceListener {

    /**
     * It starts as true through postValue, so observers see the loading state until a connection
     * is confirmed.
     */
    var loading = MutableLiveData<Boolean>().apply { postValue(true) }

    fun isFingerprintSupported(): Boolean {
        return App.lcdk.isFingerprintReaderInit
    }

    fun isFaceRecognitionSupported(): Boolean {
        return App.lcdk.isFaceRecognitionSupported()
    }

    fun deviceHasMifareMoudle(): Boolean {
        return App.lcdk.isMifareModuleSupported()
    }

    fun isDynamicCardConfigSupported(): Boolean {
        return App.lcdk.isDynamicCardConfigSupported()
    }

    fun isMcuInitAndSupported(): Boolean {
        return App.lcdk.isMcuInitAndSupported()
    }

    fun deviceHasPrinter(): Boolean {
        return false
    }

    fun destroy() {
        App.lcdk.infraredLight(false)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Registering on every resume covers the case where the connection came up before the
            // listener existed. The isConnected check releases loading right away in that case.
            Lifecycle.Event.ON_RESUME -> {
                App.lcdk.setMcuListener(this)
                if (App.lcdk.isConnected) {
                    loading.postValue(false)
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Unregistering here keeps the library from calling this view model after its
                // activity has gone. Removing the observer stops a destroyed lifecycle from
                // holding it.
                App.lcdk.removeMcuListener(this)
                source.lifecycle.removeObserver(this)
            }
            else -> {

            }
        }
    }

    override fun onServiceMcuConnected() {
        loading.postValue(false)
    }

    override fun onServiceMcuDisconnected() {
    }

    /**
     * Fragments that don't implement KeyListener, and a null fragment, are silently ignored.
     */
    fun handleKeyEvent(currentNavigationFragment: Fragment?, event: KeyEvent) {
        if (currentNavigationFragment is KeyListener) {
            currentNavigationFragment.onKeyEvent(event)
        }
    }

}
