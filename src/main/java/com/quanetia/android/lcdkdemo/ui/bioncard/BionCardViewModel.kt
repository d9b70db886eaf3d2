/*
 * Connects the card screen to App.lcdk's Desfire read and write operations. It keeps no copy of
 * the id or key; its properties pass straight through to App.lcdk. Read mode is armed on creation
 * and again after every card callback. It also holds the result messages the fragment shows.
 */
package com.quanetia.android.lcdkdemo.ui.bioncard

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quanetia.android.lcdk.data.IMifareListener
import com.quanetia.android.lcdkdemo.App

class BionCardViewModel : ViewModel(), LifecycleEventObserver, IMifareListener {
    /**
     * Default file number passed by configure when the caller gives none.
     */
    private val FILE_NUM = 1
    /**
     * Default byte count for configure; with offset 0 it covers bytes 0 to 2047 of the file.
     */
    private val LEN = 2048
    /**
     * Nullable so the observer can clear a shown message.
     */
    var liveToast = MutableLiveData<String?>()

    var authKey: String
        get() = App.lcdk.getDesfireAuthKey()
        set(value) {
            App.lcdk.setDesfireAuthKey(value)
        }
    var applicationId: String
        get() = App.lcdk.getDesfireApplicationId()
        set(value) {
            App.lcdk.setDesfireApplicationId(value)
        }

    init {
        // Arms read mode as soon as the view model exists; the listener is attached only later, on
        // resume.
        readWhenFingerprintIsDetected()
    }

    fun configure(applicationId: String, authKey: String, fileNum: Int = FILE_NUM, len: Int = LEN) {
        App.lcdk.setDesfireApplicationId(applicationId)
        App.lcdk.setDesfireAuthKey(authKey)
        App.lcdk.setDesfireFileNum(fileNum)
        // Offset is always 0; only file number and length can be chosen by the caller.
        App.lcdk.setDesfireOffset(0)
        App.lcdk.setDesfireByteCount(len)
    }

    fun writeWhenFingerprintIsDetected() {
        App.lcdk.writeDesfireWhenFingerprintIsDetected()
    }

    fun readWhenFingerprintIsDetected() {
        App.lcdk.readDesfireWhenFingerprintIsDetected()
    }

    fun cancelReadWriteWhenFingerprintIsDetected() {
        App.lcdk.cancelDesfireReadWriteWhenFingerprintIsDetected()
    }

    // IMifareListener
    override fun onMifareBiometricChecked(success: Boolean, tag: String) {
        // postValue can be called from any thread. Produces text such as "Do the fingerprints
        // match? true - " followed by the tag.
        liveToast.postValue("Do the fingerprints match? " + success + " - " + tag)
        // Re-arms read mode so the next card is checked without any user action.
        readWhenFingerprintIsDetected()
    }

    override fun onMifareBiometricWritten(success: Boolean, tag: String) {
        liveToast.postValue("Desfire biometric has written? " + success + " " + tag)
        // Writing is a one-shot mode; after each write result the reader returns to reading.
        readWhenFingerprintIsDetected()
    }

    /**
     * The listener is attached only between resume and pause; on pause pending card work is
     * cancelled first, and on resume read mode is armed again.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Event) {
        when (event) {
            Event.ON_RESUME -> {
                App.lcdk.setMifareListener(this)
                readWhenFingerprintIsDetected()
            }
            Event.ON_PAUSE -> {
                cancelReadWriteWhenFingerprintIsDetected()
                App.lcdk.setMifareListener(null)
            }
            else -> {}
        }
    }

}
