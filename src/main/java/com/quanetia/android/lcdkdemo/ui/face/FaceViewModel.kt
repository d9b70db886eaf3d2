/*
 * Turns face camera callbacks into LiveData for the UI. Each detected frame is checked for blur,
 * head pose, identify score and, when enabled, liveness, and the result is posted as either the
 * matched pin or a message naming the first value that failed. startEnroll stores a key and
 * switches the camera into enroll mode. onFaceReadyForEnroll then registers the face feature under
 * that key, while onFaceAlreadyEnrolled can end enrollment early. openCamera must run before the
 * callbacks: it reads the camera config and registers this object as listener. Light-level and
 * lifecycle callbacks switch the LED, with ledOnStatus holding the last state set.
 */
package com.quanetia.android.lcdkdemo.ui.face

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.quanetia.android.lcdk.common.IFaceConfig
import com.quanetia.android.lcdk.data.IFaceEnrollListener
import com.quanetia.android.lcdk.data.IFaceListener
import com.quanetia.android.lcdk.face.FaceError
import com.quanetia.android.lcdk.face.FaceMask
import com.quanetia.android.lcdk.face.RectSurfaceView
import com.quanetia.android.lcdkdemo.App
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * Acts as the camera's face and enroll listener and as a lifecycle observer, so one instance
 * receives detection, enrollment and screen lifecycle events.
 */
class FaceViewModel(private val app: Application) : AndroidViewModel(app), LifecycleEventObserver, IFaceListener, IFaceEnrollListener {
    companion object {
        private const val DEFAULT_EANBLE_DUAL_LIVENESS = true
        private const val MIN_LIGHT_LEVEL = 70
        private const val MAX_BLUR = 0.2f
        private const val MAX_ROLL = 15
        private const val MAX_PITCH = 15
        private const val MAX_YAW = 15
        private const val IDENTIFY_SCORE = 80.0f // minScore Face Identify SDK
        /**
         * Liveness scores must be strictly above this to pass, so exactly 60.0 fails.
         */
        private const val LIVENESS_SCORE =
            60.0f
    }

    private var faceConfig: IFaceConfig? = null
    /**
     * All of these are updated with postValue, which can be called from the camera's callback
     * threads and delivers on the main thread.
     */
    var liveFaceVerified: MutableLiveData<String> = MutableLiveData()
    var liveEnrollStatus = MutableLiveData<Pair<Boolean, String>>()
    var liveIsFaceDetected = MutableLiveData<Rect>()
    var liveIsFaceMask = MutableLiveData<FaceMask>()
    var liveLivenessScore = MutableLiveData<Float>()
    var liveIdentifyMessage = MutableLiveData<String>()
    var liveFaceBitmapVerified = MutableLiveData<Bitmap>()
    /**
     * Holds the last LED state this class requested, so ledLight is called only when the state
     * changes, not on every light reading.
     */
    private val ledOnStatus = AtomicBoolean(false)

    private val enrolling = AtomicBoolean(false)
    /**
     * Holds the key of the pending enrollment. It is reset to empty after a successful
     * registration or when the face is already enrolled.
     */
    private var key: String = ""

    val isEnrolling: Boolean
        get() = enrolling.get()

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
        // The face rect and a valid mask are posted for every frame, whether or not the quality
        // checks below pass.
        rect?.also {
            liveIsFaceDetected.postValue(it)
        }

        mask?.also {
            if (it != FaceMask.INVALID) {
                liveIsFaceMask.postValue(mask)
            }
        }

        // Any null among identifyScore, blur, roll, pitch, yaw or livenessScore skips all checks,
        // posts no message and returns false.
        identifyScore?.also { identifyScoreLocal ->
            blur?.also { blurLocal ->
                roll?.also { rollLocal ->
                    pitch?.also { pitchLocal ->
                        yaw?.also { yawLocal ->
                            livenessScore?.also { livenessScoreLocal ->
                                if (abs(blurLocal) <= MAX_BLUR
                                    && abs(pitchLocal) <= MAX_PITCH
                                    && abs(yawLocal) <= MAX_YAW
                                    && abs(rollLocal) <= MAX_ROLL
                                    && identifyScoreLocal > IDENTIFY_SCORE && isLivenessScoreOk(livenessScoreLocal)
                                ) {
                                    liveIdentifyMessage.postValue("-")
                                    liveFaceVerified.postValue(pin)
                                    liveLivenessScore.postValue(livenessScore)
                                    return true
                                } else {
                                    // Only the first failing check is reported. For example, blur
                                    // 0.1, roll -10, pitch 5 and yaw 20 pass the first three
                                    // checks, then post "Bad yaw value 20.0".
                                    checkFaceDetectedValues(
                                        blurLocal, rollLocal, pitchLocal, yawLocal, identifyScoreLocal,
                                        livenessScoreLocal
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    private fun isLivenessScoreOk(livenessScore: Float): Boolean {
        // When dual liveness is off, any score passes. When it is on, a score of 55 fails and 61
        // passes.
        return !enableDualLiveness || livenessScore > LIVENESS_SCORE;
    }


    private fun checkFaceDetectedValues(
        blur: Float,
        roll: Float,
        pitch: Float,
        yaw: Float,
        identifyScore: Float,
        livenessScore: Float
    ): Boolean {
        // The checks run in a fixed order (blur, roll, pitch, yaw, identify score, liveness), so
        // the message always names the earliest failure.
        if (abs(blur) > MAX_BLUR) {
            liveIdentifyMessage.postValue("Bad blur value $blur")
            return false
        }

        if (abs(roll) > MAX_ROLL) {
            liveIdentifyMessage.postValue("Bad roll value $roll")
            return false
        }

        if (abs(pitch) > MAX_PITCH) {
            liveIdentifyMessage.postValue("Bad pitch value $pitch")
            return false
        }

        if (abs(yaw) > MAX_YAW) {
            liveIdentifyMessage.postValue("Bad yaw value $yaw")
            return false
        }

        if (identifyScore <= IDENTIFY_SCORE) {
            liveIdentifyMessage.postValue("Bad identifyScore $identifyScore")
            return false
        }

        if (!isLivenessScoreOk(livenessScore)) {
            liveIdentifyMessage.postValue("Bad livenessScore $livenessScore")
            return false
        }

        liveIdentifyMessage.postValue("-")
        return true
    }

    /**
     * Falls back to the default until openCamera has loaded faceConfig.
     */
    private val enableDualLiveness: Boolean
        get() = faceConfig?.enableDualLiveness ?: DEFAULT_EANBLE_DUAL_LIVENESS

    /**
     * Posting null clears every face-related observer, so the UI drops the last rect, mask, pin
     * and score.
     */
    override fun onFaceIsNotLongerDetected() {
        Log.d(this.javaClass.name, "onFaceIsNotLongerDetected")
        liveIdentifyMessage.postValue("-")
        liveFaceVerified.postValue(null)
        liveIsFaceDetected.postValue(null)
        liveIsFaceMask.postValue(null)
        liveLivenessScore.postValue(null)
    }

    override fun onLigthAccuracyChanged(level: Int) {
        Log.d(this.javaClass.name, "onLigthAccuracyChanged: $level")
        // Uses a strict comparison. Level 71 turns the LED off if it is on, while level 70 or
        // below turns it on if it is off.
        if (level > MIN_LIGHT_LEVEL) {
            if (ledOnStatus.get()) {
                App.lcdk.ledLight(false)
            }
            ledOnStatus.set(false)
        } else {
            if (!ledOnStatus.get()) {
                App.lcdk.ledLight(true)
            }
            ledOnStatus.set(true)
        }

    }

    override fun onFaceBitmaVerified(bitmap: Bitmap) {
        liveFaceBitmapVerified.postValue(bitmap)
    }

    override fun onSnapshot(bitmap: Bitmap) {
        liveFaceBitmapVerified.postValue(bitmap)
    }

    override fun onFaceReadyForEnroll(
        rect: Rect?,
        blur: Float?,
        roll: Float?,
        pitch: Float?,
        yaw: Float?,
        mask: FaceMask?,
        bitmap: Bitmap,
        feature: ByteArray,
        faceError: FaceError
    ) {
        // Enrollment only checks blur and head pose, not identify or liveness scores. If any of
        // these four is null, nothing is posted and enrollment stays on.
        blur?.also { blurLocal ->
            roll?.also { rollLocal ->
                pitch?.also { pitchLocal ->
                    yaw?.also { yawLocal ->
                        if (abs(blurLocal) <= MAX_BLUR
                            && abs(pitchLocal) <= MAX_PITCH
                            && abs(yawLocal) <= MAX_YAW
                            && abs(rollLocal) <= MAX_ROLL
                        ) {
                            val registered = App.lcdk.registerFace(key, feature)
                            // When registration fails, enroll mode stays on, so a later frame can
                            // retry with the same key.
                            if (registered) {
                                enableEnroll(false)
                                liveEnrollStatus.postValue(
                                    Pair(
                                        true,
                                        "Face has been enrolled with $key key"
                                    )
                                )
                                // The key is cleared only after the success message has been
                                // built, because the message includes it.
                                key = ""
                            } else {
                                liveEnrollStatus.postValue(
                                    Pair(
                                        false,
                                        "Error enrolling $key key"
                                    )
                                )
                            }
                        } else {
                            liveEnrollStatus.postValue(
                                Pair(
                                    false,
                                    "Image quality is not enough good"
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun snapshot() {
        App.lcdk.takeCameraSnapShot()
    }

    override fun onFaceAlreadyEnrolled(pin: String, identifyScore: Float, livenessScore: Float) {
        // Uses LIVENESS_SCORE directly, whether or not dual liveness is on. A match at or below
        // either threshold is ignored, and enrollment continues.
        if (identifyScore > IDENTIFY_SCORE && livenessScore > LIVENESS_SCORE) {
            enableEnroll(false)
            key = ""
            liveEnrollStatus.postValue(Pair(false, "Face is already enrolled as $pin"))
        }
    }

    /**
     * Sets the local flag and the camera's enroll mode together, so isEnrolling matches what the
     * camera is doing.
     */
    private fun enableEnroll(value: Boolean) {
        enrolling.set(value)
        App.lcdk.enableFaceEnroll(value)
    }

    fun startEnroll(faceKey: String) {
        // The key is stored before enroll mode is switched on, because enroll callbacks read it as
        // soon as enrollment starts.
        this.key = faceKey
        enableEnroll(true)
    }

    fun deleteKeyFace(faceKey: String): Boolean {
        return App.lcdk.unregisterFace(faceKey)
    }

    fun getRegisteredFaceTemplate(faceKey: String): ByteArray? {
        return App.lcdk.getRegisteredFaceTemplate(faceKey)
    }

    fun openCamera(
        activity: Activity,
        frameLayout: FrameLayout,
        width: Int,
        height: Int
    ): RectSurfaceView? {
        // The config is read first so that enableDualLiveness, passed below, reflects it. The
        // listeners are registered before the camera opens so that early callbacks reach this
        // instance.
        faceConfig = App.lcdk.faceConfig
        App.lcdk.setFaceListener(this)
        App.lcdk.setFaceEnrollListener(this)
        return App.lcdk.openFaceCamera(
            activity,
            frameLayout,
            IDENTIFY_SCORE,
            true,
            enableDualLiveness,
            width,
            height
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // On resume the LED is forced off and the flag is reset to match, so the next
            // low-light reading switches it back on.
            Lifecycle.Event.ON_RESUME -> {
                ledOnStatus.set(false)
                App.lcdk.ledLight(false)
            }
            Lifecycle.Event.ON_STOP -> {
                // Stopping the camera and the LED on ON_STOP keeps them off while the screen is
                // not visible.
                App.lcdk.stopFaceCamera()
                ledOnStatus.set(false)
                App.lcdk.ledLight(false)
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Removes this observer so the destroyed lifecycle owner no longer calls it.
                source.lifecycle.removeObserver(this)
            }
            else -> {
            }
        }
    }


}
