/*
 * Gathers input from the RFID, QR and fingerprint readers and from the digital inputs, and
 * publishes it to the sensors screen as LiveData. Reader events come in through the three listener
 * interfaces only while this view model is registered. Registration happens on ON_RESUME and is
 * undone on ON_PAUSE, so the view model must be added as a lifecycle observer. Digital inputs are
 * polled instead: each check method reads one status from the SDK and posts it. Every post uses
 * postValue, so callbacks can arrive on any thread.
 */
package com.quanetia.android.App.lcdkdemo.ui.sensors

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.util.Base64
import android.view.KeyEvent

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quanetia.android.lcdk.data.IFingerprintListener
import com.quanetia.android.lcdk.data.IQrCodeScanListener
import com.quanetia.android.lcdk.data.IRfidListener
import com.quanetia.android.lcdkdemo.App
import com.quanetia.android.lcdkdemo.usecases.SoundSource

import kotlinx.coroutines.launch

class SensorsViewModel (app: Application) : AndroidViewModel(app), IRfidListener, IQrCodeScanListener,
    IFingerprintListener, LifecycleEventObserver {

    /**
     * Each field holds only the most recent value. Reading the same card or code twice posts the
     * same value again, and observers see both posts.
     */
    var liveRfidCardNumber = MutableLiveData<String>()
    var liveFingerPrintTemplate = MutableLiveData<String>()
    var liveFingerPrintBitmap = MutableLiveData<Bitmap>()
    var liveQRBarText = MutableLiveData<String>()
    var liveButton1Status = MutableLiveData<Boolean>()
    var liveButton2Status = MutableLiveData<Boolean>()
    var liveSensor1Status = MutableLiveData<Boolean>()
    var liveAuxStatus = MutableLiveData<Boolean>()
    var liveAlarmStatus = MutableLiveData<Boolean>()

    /**
     * Created once from the Application, so it keeps no reference to an Activity.
     */
    private var soundSource: SoundSource = SoundSource(app)

    /**
     * The beep and the Base64 post are launched in viewModelScope. The callback returns true no
     * matter how they turn out, and launched work is cancelled if the view model is cleared first.
     */
    override fun onFingerprintPressed(template: ByteArray): Boolean {
        viewModelScope.launch {
            soundSource.beep()
            liveFingerPrintTemplate.postValue(encode(template))
        }
        return true
    }

    /**
     * NO_WRAP keeps the result on a single line with no inserted newlines. For example, a 3-byte
     * template encodes to 4 characters.
     */
    private fun encode(data: ByteArray): String {
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }

    /**
     * The bitmap may be null and is posted as it is. This overload does not beep, unlike the
     * template-only one.
     */
    override fun onFingerprintPressed(template: ByteArray, bmp: Bitmap?) {
        liveFingerPrintBitmap.postValue(bmp)
    }

    fun deviceHasFP(): Boolean {
        return App.lcdk.isFingerprintReaderInit
    }

    /**
     * Returns true without asking the SDK.
     */
    fun deviceHasRFID(): Boolean {
        return true
    }

    fun deviceHasQRReader(): Boolean {
        return App.lcdk.isQrInit()
    }

    fun isMcuInitAndSupported(): Boolean {
        return App.lcdk.isMcuInitAndSupported()
    }

    /**
     * Each listener is a single SDK slot, so setting it here replaces any other. Clearing on
     * pause leaves none set, so reads while paused are dropped.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                App.lcdk.setRfidListener(this)
                App.lcdk.setQrListener(this)
                App.lcdk.setFingerprintListener(this)
            }
            Lifecycle.Event.ON_PAUSE -> {
                App.lcdk.setRfidListener(null)
                App.lcdk.setQrListener(null)
                App.lcdk.setFingerprintListener(null)
            }
            // Only the observer is removed here. The listeners were already cleared on ON_PAUSE,
            // which always comes before ON_DESTROY.
            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
            }
            else -> {

            }
        }
    }

    /**
     * The status is read on the calling thread, and postValue delivers it to observers on the main
     * thread.
     */
    fun checkButton1Status() {
        val status = App.lcdk.getButton1Status()
        liveButton1Status.postValue(status)
    }

    fun checkButton2Status() {
        val status = App.lcdk.getButton2Status()
        liveButton2Status.postValue(status)
    }

    fun checkSensor1Status() {
        val status = App.lcdk.getSensor1Status()
        liveSensor1Status.postValue(status)
    }

    fun checkAuxStatus() {
        val status = App.lcdk.getAuxInputStatus()
        liveAuxStatus.postValue(status)
    }

    fun checkAlarmStatus() {
        // The alarm status comes from alarmKey and is posted the same way as the other polled
        // inputs.
        val status = App.lcdk.alarmKey()
        liveAlarmStatus.postValue(status)
    }

    // QR listener

    override fun onScanQrCode(text: String) {
        // Unlike the fingerprint template path, the beep and the post run directly on the
        // callback's thread.
        soundSource.beep()
        liveQRBarText.postValue(text)
    }

    // RFID listener

    override fun onRfidRead(text: String) {
        soundSource.beep()
        liveRfidCardNumber.postValue(text)
    }

    fun isNfcSupported(): Boolean {
        return App.lcdk.isNfcSupported()
    }

    fun isNfcEnabled(): Boolean {
        return App.lcdk.isNfcEnabled()
    }

    /**
     * This is the only call here that needs an Activity, so the screen has to pass its own.
     */
    fun initNfc(activity: Activity) {
        App.lcdk.initNfc(activity)
    }

    /**
     * Every key event the screen passes in goes to the SDK, with no filtering here.
     */
    fun handleKeyEvent(event: KeyEvent) {
        App.lcdk.processKeyBoardEvent(event)
    }


}
