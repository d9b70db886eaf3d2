/*
 * Runs a background loop that takes camera frames from a one-slot queue, has Palm12Engine detect a
 * palm in each frame, and reports through IPalmListener. In enrollment mode, five unmatched
 * captures are merged into one template. Otherwise, a score at or above the threshold is reported
 * as an identification, and repeats of the same user within 500 ms are suppressed. Callers feed
 * frames with offer, begin with start, switch modes with setEnrolling and stop with interrupt.
 */
package com.quanetia.jaldelor.palm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.os.SystemClock
import com.jaldelor.android.biometric.core.utils.ToolUtils
import com.quanetia.android.lcdkdemo.R
import com.quanetia.jaldelor.palm.engine.bio.BioImage
import com.quanetia.jaldelor.palm.engine.bio.BiometricsInfo
import com.quanetia.jaldelor.palm.engine.bio.IdentifyInfo
import com.quanetia.jaldelor.palm.engine.bio.Palm12Engine
import com.quanetia.jaldelor.palm.engine.sensor.PVSensorEngine
import com.quanetia.jaldelor.palm.log.ILog
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible

class DetectThread(
        private val context: Context,
        private val biometricsEngineInstance: Palm12Engine,
        private val sensorEngineInstance: PVSensorEngine,
        private val log: ILog
) {
    /**
     * Null drops every event, since all callbacks go through a safe call.
     */
    private var _palmListener: IPalmListener? = null
    /**
     * Captures stored so far, 0 to 5, and the slot the next one fills; it is reset only after a
     * merge attempt.
     */
    private var enrollIndex = 0
    /**
     * elapsedRealtime of the last reported identification; 0 means none reported yet.
     */
    private var lastIdentifyTimeStamp = 0L
    private var lastIdentifyUserId: String? = null
    private val matchInterval = 500.0f
    /**
     * True while stopped; start swaps it to false atomically, so two calls cannot launch two
     * loops.
     */
    private var stopThread = AtomicBoolean(true)
    @Volatile
    private var job: Job? = null
    private val CLASS = javaClass
    /**
     * Five pre-registration templates laid back to back, 99120 bytes each and 495600 in all, as
     * the input of mergeTemplate.
     */
    private val verTemplates = ByteArray(99120 * 5)
    /**
     * Output of mergeTemplate; the same array goes to onPalmReadyForEnroll each time, so the next
     * merge overwrites it.
     */
    private val regTemplate = ByteArray(8848)
    private val preRegTemplates: Array<ByteArray> = Array(5) { ByteArray(99120) }
    /**
     * Remembers the last frame's outcome, so onPalmDetected and onPalmIsNotLongerDetected fire
     * only on a change, not on every frame.
     */
    private val isPalmDetected = AtomicBoolean(false)
    private val ENROLL_COUNT = 5

    @Volatile
    private var isRegister : AtomicBoolean = AtomicBoolean(false)
    /**
     * Capacity 1: while a frame waits, offer returns false and the newer frame is dropped.
     */
    private var bitmapQueue = LinkedBlockingQueue<BioImage>(1)
    private val roiRect = IntArray(8)
    /**
     * Reused for every frame and passed to onImageReceived, so its values change once the next
     * frame is processed.
     */
    private val maxRect = Rect()

    fun setPalmListener(palmListener: IPalmListener?) {
        _palmListener = palmListener
    }

    fun offer(bioImage: BioImage) {
        bitmapQueue.offer(bioImage)
    }

    /**
     * A 270-degree turn swaps the sides, so a 640x480 source yields 480x640; the source is not
     * recycled.
     */
    fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * The result takes background's size and config, with foreground drawn on top at the top-left.
     * Both inputs are recycled, so neither may be used afterwards.
     */
    fun overlay(background: Bitmap, foreground: Bitmap): Bitmap {
        // Parts of the foreground outside the background are clipped: a 480x640 foreground on a
        // 100x100 background keeps only its top-left 100x100.
        val bmOverlay = Bitmap.createBitmap(background.width, background.height, background.config)
        val canvas = Canvas(bmOverlay)
        canvas.drawBitmap(background, Matrix(), null)
        canvas.drawBitmap(foreground, 0f, 0f, null)
        background.recycle()
        foreground.recycle()
        return bmOverlay
    }

    /**
     * Does nothing while a loop runs; Int scores are compared with the Float threshold, so a
     * threshold of 70.5 needs a score of 71.
     */
    fun start(minScoreThreshold: Float) {
        if (stopThread.compareAndSet(true, false)) {
            job = GlobalScope.launch {
                // The flag is checked only between frames; interrupt also cancels this coroutine,
                // which ends a take() that waits for a frame, so a later start runs alone.
                while (!stopThread.get()) {
                    try {
                        val image = runInterruptible { bitmapQueue.take() }
                        var biometricsInfo: BiometricsInfo?
                        val tmpBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.black)
                        var mBitmap: Bitmap? = null
                        // Raw frames go to the engine as bytes and leave mBitmap null, so the
                        // listener then receives a null bitmap.
                        if(image.bitmap != null) {
                            val bitmap = rotateBitmap(image.bitmap!!, 270F)
                            mBitmap = overlay(tmpBitmap, bitmap)
                            biometricsInfo = biometricsEngineInstance.detectFromBitmap(mBitmap)
                        } else {
                            biometricsInfo = biometricsEngineInstance.detectFromRawImage(image.rawImage, image.width, image.height)
                        }

                        if (biometricsInfo != null) {
                            if (!isPalmDetected.get()) {
                                isPalmDetected.set(true)
                                _palmListener?.onPalmDetected()
                            }

                            // Bounding box of the four x,y corners:
                            // (10,20),(50,15),(55,60),(12,65) gives left 10, right 55, top 15,
                            // bottom 65.
                            System.arraycopy(biometricsInfo.rawRoi, 0, roiRect, 0, biometricsInfo.rawRoi.size)
                            val xPoints = listOf(roiRect[0], roiRect[2], roiRect[4], roiRect[6])
                            val yPoints = listOf(roiRect[1], roiRect[3], roiRect[5], roiRect[7])
                            maxRect.left = Collections.min(xPoints)
                            maxRect.right = Collections.max(xPoints)
                            maxRect.top = Collections.min(yPoints)
                            maxRect.bottom = Collections.max(yPoints)

                            _palmListener?.onImageReceived(mBitmap, maxRect)

                            sensorEngineInstance.setParameter(0,
                                    2010, ToolUtils.intToByteArray(3), Int.SIZE_BYTES)

                            var identifyInfo: IdentifyInfo?
                            biometricsEngineInstance.dbIdentify(biometricsInfo, false)
                            // Poor frames stop after onImageReceived has fired; for example,
                            // template quality 45 with image quality 90 neither identifies nor
                            // enrolls.
                            if (biometricsInfo.templateQuality < 40 || biometricsInfo.imageQuality < 100) {
                                log.warning(CLASS, "template quality too bad or image quality too bad")
                                continue
                            }

                            if (isRegister.get()) {
                                identifyInfo = biometricsEngineInstance.dbIdentify(biometricsInfo, false)
                                val score: Int = identifyInfo?.score ?: 0

                                if (score >= minScoreThreshold) {
                                    // A palm that already matches is reported and not stored, so
                                    // enrollIndex stays unchanged.
                                    identifyInfo!!.userPin?.let { userPin ->
                                        _palmListener?.onPalmAlreadyEnrolled(userPin)
                                    }
                                } else {
                                    // Stores the capture in the next slot; after the third
                                    // capture, percent is 3/5 = 0.6.
                                    System.arraycopy(biometricsInfo.preRegTemplate, 0, preRegTemplates[enrollIndex], 0, 99120)
                                    enrollIndex += 1
                                    val percent: Float = enrollIndex.toFloat() / ENROLL_COUNT
                                    _palmListener?.onEnrollingProgress(percent)
                                    if (enrollIndex == ENROLL_COUNT) {
                                        for (i in preRegTemplates.indices) {
                                            System.arraycopy(preRegTemplates[i], 0, verTemplates, i * 99120, 99120)
                                        }
                                        // On a 0 result, enrollment stays on and a new round of
                                        // five begins; any other result resets the count and
                                        // leaves enrollment mode silently.
                                        if (biometricsEngineInstance.mergeTemplate(verTemplates, ENROLL_COUNT, regTemplate) == 0) {
                                            enrollIndex = 0
                                            _palmListener?.onPalmReadyForEnroll(regTemplate)
                                        } else {
                                            enrollIndex = 0
                                            isRegister.set(false)
                                        }
                                    }
                                }
                            } else {
                                identifyInfo = biometricsEngineInstance.dbIdentify(biometricsInfo, false)

                                log.debug(CLASS, "db identify userPin = " + identifyInfo?.userPin + " score = " + identifyInfo?.score)

                                val score: Int = identifyInfo?.score ?: 0

                                if (score >= minScoreThreshold) {
                                    // Skip repeated matches of the same user within matchInterval
                                    if (lastIdentifyUserId != null && lastIdentifyTimeStamp != 0L) {
                                        // For example, user A reported at 1000 ms and seen at 1300
                                        // ms is skipped; the old timestamp stays, so 1600 ms is
                                        // reported.
                                        if (lastIdentifyUserId == identifyInfo?.userPin && SystemClock.elapsedRealtime() - lastIdentifyTimeStamp < matchInterval) {
                                            continue
                                        }
                                    }
                                    lastIdentifyUserId = identifyInfo?.userPin
                                    lastIdentifyTimeStamp = SystemClock.elapsedRealtime()

                                    // A match with a null userPin still updates the user and
                                    // timestamp but reports nothing.
                                    identifyInfo!!.userPin?.let { userPin ->
                                        _palmListener?.onPalmIdentified(userPin, identifyInfo.score)
                                    }
                                } else {
                                    _palmListener?.onPalmNotIdentified()
                                }
                            }
                        } else {
                            // Reports the palm's disappearance once, on the first palm-less frame
                            // after a detection.
                            if (isPalmDetected.get()) {
                                isPalmDetected.set(false)
                                _palmListener?.onPalmIsNotLongerDetected()
                            }

                            log.warning(CLASS, "biometricsInfo es null: $biometricsInfo")
                            _palmListener?.onImageReceived(mBitmap,null)
                        }
                    } catch (e: InterruptedException) {
                        log.warning(CLASS, "Interrupted,Detect Thread exit")
                        break
                    }
                }
            }
        }
    }

    /**
     * Reflects the flag, not the job: it turns false when interrupt runs, even mid-frame.
     */
    fun isAlive(): Boolean = !stopThread.get()

    fun interrupt() {
        stopThread.set(true)
        job?.cancel()
    }

    /**
     * Takes effect from the next frame; enrollIndex is not reset, so captures from an unfinished
     * round stay counted.
     */
    fun setEnrolling(value: Boolean) {
        this.isRegister.set(value)
    }
}
