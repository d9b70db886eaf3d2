/*
 * Drives fingerprint enrollment and identification through App.lcdk and reports each outcome
 * through LiveData. As a lifecycle observer it becomes the fingerprint listener on resume and
 * drops it on pause. Presses are ignored until startEnroll or startIdentify sets isReading. Each
 * accepted template beeps, then is either identified against stored keys or collected until three
 * matching captures are enrolled under the chosen key. The flags isReading, isEnrolling and
 * enrollingKey are shared state that stopFpRead clears.
 */
package com.quanetia.android.App.lcdkdemo.ui.biokey

import android.app.Application
import android.graphics.Bitmap
import android.util.Base64
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quanetia.android.lcdk.data.IFingerprintListener
import com.quanetia.android.lcdkdemo.App
import com.quanetia.android.lcdkdemo.ui.biokey.EEnrollStatus
import com.quanetia.android.lcdkdemo.usecases.SoundSource

import kotlinx.coroutines.launch

class BiokeyViewModel(app : Application): AndroidViewModel(app), IFingerprintListener,
    LifecycleEventObserver {

    /**
     * Templates accepted so far in the current enrollment; reset to 0 once the third is enrolled.
     */
    private var enrollCount = 0
    private var bitmapIndex = 0

    private var isEnrolling = false
    private var isReading = false

    companion object {
        /**
         * Match threshold used by every identify and verify call here.
         */
        private const val THRESHOLD = 70
    }

    /**
     * The first template collected is the reference that later captures are verified against.
     */
    private val templates = mutableListOf<ByteArray>()
    private var liveFingerPrintTemplate = MutableLiveData<Pair<Int, String>>()
    fun getLiveFingerPrintTemplate() = liveFingerPrintTemplate
    fun setLiveFingerPrintTemplate(liveFingerPrintTemplate: MutableLiveData<Pair<Int, String>>) {
        this.liveFingerPrintTemplate = liveFingerPrintTemplate
    }

    private var liveFingerPrintBitmap = MutableLiveData<Pair<Int, Bitmap?>>()
    fun getLiveFingerPrintBitmap() = liveFingerPrintBitmap
    fun setLiveFingerPrintBitmap(liveFingerPrintBitmap: MutableLiveData<Pair<Int, Bitmap?>>) {
        this.liveFingerPrintBitmap = liveFingerPrintBitmap
    }

    private var liveKeyIdentified = MutableLiveData<String>()
    fun getLiveKeyIdentified() = liveKeyIdentified
    fun setLiveKeyIdentified(liveKeyIdentified: MutableLiveData<String>) {
        this.liveKeyIdentified = liveKeyIdentified
    }

    private var liveEnrollStatus = MutableLiveData<EEnrollStatus>()
    fun getLiveEnrollStatus() = liveEnrollStatus
    fun setLiveEnrollStatus(liveEnrollStatus: MutableLiveData<EEnrollStatus>) {
        this.liveEnrollStatus = liveEnrollStatus
    }

    private var enrollingKey = ""


    private var soundSource = SoundSource(app)

    private fun encode(data: ByteArray): String {
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }

    /**
     * Returns isEnrolling whether or not the press is processed; the work runs in a coroutine, so
     * it may finish after this returns.
     */
    override fun onFingerprintPressed(template: ByteArray): Boolean {

       if(!isReading) {
           return isEnrolling
       }

        // Read before the coroutine runs, because processEnroll increments enrollCount afterwards.
        bitmapIndex = enrollCount
        viewModelScope.launch {
            soundSource.beep()

            if (isEnrolling) {
                val b64 = encode(template)
                // NO_WRAP keeps the Base64 text on one line; it is posted with the capture index,
                // e.g. 0 for the first capture.
                liveFingerPrintTemplate.postValue(Pair(enrollCount, b64))
                processEnroll(template)
            } else {
                processIdentify(template)
            }
        }

        return isEnrolling
    }

     /**
      * Tags the image with the index of its capture, taken when its template arrived.
      */
     override fun onFingerprintPressed(template: ByteArray, bmp: Bitmap?) {
        if (!isEnrolling) return
        liveFingerPrintBitmap.postValue(Pair(bitmapIndex, bmp))
    }

    /**
     * Posts whatever key identifyFingerPrint returns; processEnroll treats an empty key as no
     * match.
     */
    private fun processIdentify(template: ByteArray) {
        val key =
            App.lcdk.identifyFingerPrint(
                template,
                THRESHOLD
            )
        liveKeyIdentified.postValue(key)
    }

    private fun processEnroll(template: ByteArray) {

        // A finger that already matches the key being enrolled is rejected before any other check.
        if (enrollingKey.isNotEmpty() && App.lcdk.identifyFingerPrint(
                template,
                THRESHOLD
            ) == enrollingKey
        ) {
            liveEnrollStatus.postValue(EEnrollStatus.FINGERPRINT_KEY_IS_NOT_FREE)
            return
        }

        // The first capture must match no stored key; later ones must verify against the first
        // template, and a mismatch is not stored.
        if(templates.isEmpty()) {

            val key =
                App.lcdk.identifyFingerPrint(
                    template,
                    THRESHOLD
                )
            if (key.isNotEmpty()) {
                liveEnrollStatus.postValue(EEnrollStatus.FINGERPRINT_ALREADY_ENROLLED)
                return
            }
        } else {
            val same = App.lcdk.verifyFingerPrint(templates[0], template, THRESHOLD)
            if(!same) {
                liveEnrollStatus.postValue(EEnrollStatus.FINGERPRINT_IS_DIFFERENT)
                return
            }
        }


        // Example: captures 0, 1 and 2 post STATUS_1, STATUS_2 and STATUS_3, then the count
        // reaches 3 and all three templates are enrolled.
        this.templates.add(template)
        when(enrollCount) {
            0 -> liveEnrollStatus.postValue(EEnrollStatus.FINGERPRINT_ENRROLLING_STATUS_1)
            1 -> liveEnrollStatus.postValue(EEnrollStatus.FINGERPRINT_ENRROLLING_STATUS_2)
            2 -> liveEnrollStatus.postValue(EEnrollStatus.FINGERPRINT_ENRROLLING_STATUS_3)
        }
        enrollCount++

        if (enrollCount == 3) {
            val enrolled = App.lcdk.enrollFingerPrint(enrollingKey, templates)
            Log.d(javaClass.simpleName, "Enrolled template ${enrolled}")
            isEnrolling = false
            enrollCount = 0
            liveEnrollStatus.postValue(EEnrollStatus.NEW_FINGERPRINT_ENROLLED)
        }
    }

    /**
     * isReading is set even for an empty key; in that case false is returned and any earlier
     * enrolling state is kept.
     */
    fun startEnroll(key: String): Boolean {
        isReading = true

        if (key.isEmpty()) return false
        templates.clear()
        enrollCount = 0
        isEnrolling = true
        enrollingKey = key
        return true
    }


    fun startIdentify() {
        isReading = true
        isEnrolling = false
        enrollingKey = ""
    }

    fun stopFpRead() {
        isReading = false
        isEnrolling = false
        enrollingKey = ""
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> App.lcdk.setFingerprintListener(this)
            Lifecycle.Event.ON_PAUSE -> App.lcdk.setFingerprintListener(null)
            // On destroy the model removes itself as an observer of that owner.
            Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
            else -> {}
        }
    }

    /**
     * An empty key returns false without calling unregisterFingerPrint; otherwise true is returned
     * whatever the removal did.
     */
    fun deleteKey(key: String): Boolean {
        isReading = false
        if (key.isEmpty()) return false
        App.lcdk.unregisterFingerPrint(key)
        return true
    }


}
