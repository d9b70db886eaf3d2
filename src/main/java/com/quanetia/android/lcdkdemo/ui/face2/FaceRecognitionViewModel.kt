/*
 * Turns face-analysis callbacks from the shared App.lcdk camera into LiveData that a screen can
 * observe, and decides for each detected face whether it passes. openCamera must run first: it
 * reads the face config, registers this object as the listener and opens the camera. After that,
 * each onFaceDetected posts the face rect and any valid mask. isFaceVerified then either publishes
 * the pin and liveness score, or checkFaceDetectedValues posts the first failing reason. The
 * dual-liveness flag from faceConfig decides whether the liveness score counts at all, and
 * lifecycle events stop the camera and unregister this observer.
 */
package com.quanetia.android.lcdkdemo.ui.face2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quanetia.android.lcdk.common.IFaceConfig
import com.quanetia.android.lcdk.data.IFaceListener
import com.quanetia.android.lcdk.face.FaceError
import com.quanetia.android.lcdk.face.FaceMask
import com.quanetia.android.lcdk.face.RectSurfaceView
import com.quanetia.android.lcdkdemo.App
import kotlin.math.abs

class FaceRecognitionViewModel : ViewModel(), LifecycleEventObserver, IFaceListener {

    companion object {
        /**
         * Applies whenever faceConfig is null, such as before openCamera has run, so liveness is
         * enforced by default.
         */
        private const val DEFAULT_EANBLE_DUAL_LIVENESS = true
        /**
         * Blur, roll, pitch and yaw are compared by absolute value and the limits are inclusive,
         * so a yaw of -15 passes and -16 fails.
         */
        private const val MAX_BLUR = 0.20f

        private const val MAX_ROLL = 15
        private const val MAX_PITCH = 15
        private const val MAX_YAW = 15
        /**
         * The score checks are strict: an identifyScore of exactly 80.0 fails, as does a liveness
         * score of exactly 60.0. The identify value is also handed to openFaceCamera.
         */
        private const val IDENTIFY_SCORE = 80.0f
        private const val LIVENESS_SCORE = 60.0f
    }

    /**
     * Stays null until openCamera runs, and getEnableDualLiveness falls back to the default until
     * then.
     */
    private var faceConfig: IFaceConfig? = null

    // Live data face verified
    private val _liveFaceVerified: MutableLiveData<String> = MutableLiveData()
    val liveFaceVerified: LiveData<String> = _liveFaceVerified

    // Live data face detected
    private val _liveIsFaceDetected: MutableLiveData<Rect> = MutableLiveData()
    val liveIsFaceDetected: LiveData<Rect> = _liveIsFaceDetected

    // Live data face mask
    private val _liveIsFaceMask: MutableLiveData<FaceMask> = MutableLiveData()
    val liveIsFaceMask: LiveData<FaceMask> = _liveIsFaceMask

    // Live data liveness score
    private val _liveLivenessScore = MutableLiveData<Float>()
    val liveLivenessScore: LiveData<Float> = _liveLivenessScore

    // Live data indentify message
    private val _liveIdentifyMessage = MutableLiveData<String>()
    val liveIdentifyMessage: LiveData<String> = _liveIdentifyMessage

    // Live data bitmap face verified
    private val _liveFaceBitmapVerified: MutableLiveData<Bitmap> = MutableLiveData()
    val liveFaceBitmapVerified: LiveData<Bitmap> = _liveFaceBitmapVerified

    fun snapshot() {
        App.lcdk.takeCameraSnapShot()
    }

    override fun onFaceDetected(
        rect: Rect?,
        blur: Float?,
        roll: Float?,
        pitch: Float?,
        yaw: Float?,
        mask: FaceMask?,
        pin: String?,
        identifyScore: Float?,
        livenessScore: Float?,
        faceError: FaceError
    ): Boolean {
        // postValue can be called from any thread, so these callbacks need not arrive on the main
        // thread.
        rect?.let { _liveIsFaceDetected.postValue(rect) }
        // INVALID masks are not posted, so observers keep the last valid mask.
        if (mask != null && mask != FaceMask.INVALID) {
            _liveIsFaceMask.postValue(mask)
        }
        // The Boolean handed back to the caller is the verification outcome computed from this
        // frame's metrics.
        return isFaceVerified(
            identifyScore,
            blur,
            roll,
            pitch,
            yaw,
            livenessScore,
            pin
        )
    }

    override fun onFaceIsNotLongerDetected() {
        Log.d(javaClass.name, "onFaceIsNotLongerDetected")

        // Clears every observed value so the UI drops the old face, pin and score once no face is
        // present.
        _liveIdentifyMessage.postValue("-")
        _liveFaceVerified.postValue(null)
        _liveIsFaceDetected.postValue(null)
        _liveIsFaceMask.postValue(null)
        _liveLivenessScore.postValue(null)
    }

    override fun onFaceBitmaVerified(bitmap: Bitmap) {
        _liveFaceBitmapVerified.postValue(bitmap)
    }

    /**
     * Snapshots and verified-face bitmaps share one LiveData, so an observer cannot tell them
     * apart.
     */
    override fun onSnapshot(bitmap: Bitmap) {
        _liveFaceBitmapVerified.postValue(bitmap)
    }

    private fun isFaceVerified(
        identifyScore: Float?,
        blur: Float?,
        roll: Float?,
        pitch: Float?,
        yaw: Float?,
        livenessScore: Float?,
        pin: String?
    ): Boolean {
        // If any metric is missing, the result is false and no message is posted, so the previous
        // message stays on screen.
        return if (identifyScore == null || blur == null ||
            roll == null || pitch == null || yaw == null ||
            livenessScore == null
        ) {
            false
        } else if (abs(blur) <= MAX_BLUR &&
            abs(pitch) <= MAX_PITCH &&
            abs(yaw) <= MAX_YAW &&
            abs(roll) <= MAX_ROLL &&
            identifyScore > IDENTIFY_SCORE &&
            isLivenessScoreOk(livenessScore)
        ) {
            // On success the message is reset and the pin is published, even when the pin is null.
            _liveIdentifyMessage.postValue("-")
            _liveFaceVerified.postValue(pin)
            _liveLivenessScore.postValue(livenessScore)
            true
        } else {
            // Reached only when some limit failed. This call repeats the checks one by one to
            // report which limit failed, and its result becomes the return value.
            checkFaceDetectedValues(blur, roll, pitch, yaw, identifyScore, livenessScore)
        }
    }

    private fun checkFaceDetectedValues(
        blur: Float,
        roll: Float,
        pitch: Float,
        yaw: Float,
        identifyScore: Float,
        livenessScore: Float
    ): Boolean {
        // Only the first failure in this order is reported. For example, blur 0.3 together with
        // yaw 20 posts "Bad blur value 0.3".
        if (abs(blur) > MAX_BLUR) {
            _liveIdentifyMessage.postValue("Bad blur value $blur")
            return false
        }
        if (abs(roll) > MAX_ROLL) {
            _liveIdentifyMessage.postValue("Bad roll value $roll")
            return false
        }
        if (abs(pitch) > MAX_PITCH) {
            _liveIdentifyMessage.postValue("Bad pitch value $pitch")
            return false
        }
        if (abs(yaw) > MAX_YAW) {
            _liveIdentifyMessage.postValue("Bad yaw value $yaw")
            return false
        }
        if (identifyScore <= IDENTIFY_SCORE) {
            _liveIdentifyMessage.postValue("Bad identifyScore $identifyScore")
            return false
        }
        if (!isLivenessScoreOk(livenessScore)) {
            _liveIdentifyMessage.postValue("Bad livenessScore $livenessScore")
            return false
        }
        _liveIdentifyMessage.postValue("-")
        return true
    }

    override fun onLigthAccuracyChanged(level: Int) {
    }

    fun openCamera(
        activity: Activity,
        frameLayout: FrameLayout,
        width: Int,
        height: Int
    ): RectSurfaceView? {
        // Must come before openFaceCamera so that getEnableDualLiveness reflects the current
        // config when the camera is opened.
        faceConfig = App.lcdk.faceConfig

        // Registered before the camera opens, so its callbacks reach this object.
        App.lcdk.setFaceListener(this)
        return App.lcdk.openFaceCamera(
            activity,
            frameLayout,
            IDENTIFY_SCORE,
            true,
            getEnableDualLiveness(),
            width,
            height
        )
    }

    private fun getEnableDualLiveness(): Boolean {
        return faceConfig?.enableDualLiveness ?: DEFAULT_EANBLE_DUAL_LIVENESS
    }

    private fun isLivenessScoreOk(livenessScore: Float): Boolean {
        // With dual liveness off, any liveness score passes, including a negative one.
        return if (!getEnableDualLiveness()) {
            true
        } else {
            livenessScore > LIVENESS_SCORE
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                // Only stops the camera here; reopening it is left to whoever calls openCamera.
                App.lcdk.stopFaceCamera()
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Unregistering on destroy stops the owner's lifecycle from holding a reference to
                // this view model.
                source.lifecycle.removeObserver(this)
            }
            else -> {
            }
        }
    }
}
