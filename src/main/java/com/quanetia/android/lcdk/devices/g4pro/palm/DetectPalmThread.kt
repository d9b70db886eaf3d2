/*
 * Runs palm detection and identification on camera frames in a background thread. Frames arrive
 * through offerVlNv21 into a one-slot queue. run takes each frame, copies it, extracts a result
 * with PalmG4pro, and reports when a palm is detected and when it is lost. Frames that pass the
 * image and template quality thresholds go to identifyPalm. In enroll mode it feeds EnrollPalm;
 * otherwise it passes the match to identifying, which uses errorCount to avoid reporting a single
 * failed frame. palmIdetifiedAndNotified makes a successful identification notify only once, until
 * the palm leaves or failures reach MAX_ERRORS.
 */
package com.quanetia.android.lcdk.devices.g4pro.palm

import android.content.Context
import com.quanetia.android.lcdk.data.IPalmListener
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.edk.palm.lib.bean.ZkPalmExtractResultEx
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.koin.core.component.KoinComponent

class DetectPalmThread(
    private val context: Context,
    private val palm: PalmG4pro,
    private val enrollPalm: EnrollPalm,
    private val log: ILog
) : Thread(), KoinComponent {

    private val CLASS = this.javaClass

    /**
     * These are public thresholds. run compares frame quality with the first two, and identifyPalm
     * uses minEnrollScore to decide whether a palm being enrolled already matches a stored one.
     */
    var imageQualityScore = 100
    var templateQualityScore = 40
    var minEnrollScore = 576

    var listener: IPalmListener? = null

    /**
     * Counts consecutive failed identifications. It is reset on a success, on any enroll-mode
     * match, on reaching MAX_ERRORS, and in interrupt.
     */
    var errorCount = AtomicInteger(0)

    @Volatile
    private var stopThread = AtomicBoolean(false)

    private val MAX_ERRORS = 6

    private val vlQueue = LinkedBlockingQueue<ByteArray?>(1)

    private var isEnrolling = AtomicBoolean(false)

    private var palmDetected = AtomicBoolean(false)
    private var palmIdetifiedAndNotified = AtomicBoolean(false)

    fun offerVlNv21(nv21: ByteArray) {
        vlQueue.offer(nv21)
    }

    /**
     * Partial templates are cleared on every mode switch, so collected frames never carry over
     * between enrollment sessions.
     */
    fun setEnrolling(value: Boolean) {
        isEnrolling.set(value)
        enrollPalm.clear()
    }

    private var mCameraPreviewWidth = -1
    private var mCameraPreviewHeight = -1

    fun setCameraResolution(width: Int, height: Int) {
        this.mCameraPreviewWidth = width
        this.mCameraPreviewHeight = height
    }

    /**
     * Sets the flag and interrupts the thread, so a take() waiting for a frame returns and the
     * loop ends even when no frame follows.
     */
    override fun interrupt() {
        log.info(CLASS, "interrupt")
        stopThread.set(true)
        errorCount.set(0)
        super.interrupt()
    }

    /**
     * Returns null when interrupted or when the frame is unusable. run then loops back and checks
     * the stop flag again.
     */
    private fun takeParams(): ByteArray? {
        val srcNv21: ByteArray? = try {
            vlQueue.take()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            return null
        }

        if (srcNv21 == null || srcNv21.isEmpty() || mCameraPreviewWidth <= 0 || mCameraPreviewHeight <= 0) {
            return null
        }
        return srcNv21
    }


    /**
     * Only a score above 576 counts as a match, so 576 itself fails. With MAX_ERRORS at 6, five
     * weak results in a row only raise the count. The sixth resets the count, clears the notified
     * flag and fires onPalmNotIdentified.
     */
    fun identifying(id: String?, score: Int) {
        if (id.isNullOrEmpty() || score <= 576) {
            if (errorCount.incrementAndGet() >= MAX_ERRORS) {
                errorCount.set(0)
                palmIdetifiedAndNotified.set(false)
                listener?.onPalmNotIdentified()
            }
            return
        }

        errorCount.set(0)

        // Only the first success after a reset is reported, and further matches while the palm
        // stays in view are silent.
        if (!palmIdetifiedAndNotified.get()) {
            palmIdetifiedAndNotified.set(true)
            listener?.onPalmIdentified(id)
        }
    }

    fun identifyPalm(zkPalmExtractResultEx: ZkPalmExtractResultEx) {
        // A null identify result leaves every counter and flag unchanged.
        val identifyInfo = palm.identify(zkPalmExtractResultEx.verTemplate)
        if (identifyInfo != null) {

            //Enroll mode
            if (isEnrolling.get()) {
                errorCount.set(0)
                // A match at or above minEnrollScore means the palm is already stored. A weaker
                // match adds the frame toward a new template.
                if (identifyInfo.score >= minEnrollScore) {
                    listener?.onPalmAlreadyEnrolled(identifyInfo.id)
                } else {
                    enrollPalm(identifyInfo.id, zkPalmExtractResultEx, minEnrollScore, listener)
                }
            } else {
                //Identify mode
                identifying(identifyInfo.id, identifyInfo.score)
            }
        }
    }

    override fun run() {
        log.info(CLASS, "run stopThread = " + stopThread.get())

        while (!stopThread.get()) {

            val anImage = takeParams() ?: continue

            val nv21: ByteArray? = when (anImage.isEmpty()) {
                true -> null
                false -> {
                    val n = ByteArray(anImage.size)
                    System.arraycopy(anImage, 0, n, 0, anImage.size)
                    n
                }
            }

            // nv21 is never null here, because takeParams rejects empty arrays. Extraction works
            // on the copy, not on the array the producer offered.
            val result: ZkPalmExtractResultEx? = palm.extractFromRawImage(nv21!!)
            if (result == null) {
                continue
            }

            // A nonzero result means no palm was found. Loss is reported once per period of
            // presence, and it also allows the next identification to be notified again.
            if (result.result != 0) {
                if (palmDetected.get()) {
                    palmDetected.set(false)
                    palmIdetifiedAndNotified.set(false)
                    listener?.onPalmIsNotLongerDetected()
                }
                continue
            }

            palmDetected.set(true)

            // This is sent for every frame with a palm, before the quality filter below.
            listener?.onPalmDetected(result.rect.asList())

            log.info(CLASS, "${result.imageQuality}, ${result.templateQuality}")

            if (result.imageQuality < imageQualityScore || result.templateQuality < templateQualityScore)
                continue

            identifyPalm(result)
        }

        log.info(CLASS, "palm detect thread finish")
    }
}
