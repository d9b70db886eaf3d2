/*
 * Connects a palm camera manager and a palm matching engine to one app-level listener and to the
 * palm store in PalmService. Starting the camera runs the manager's init, and its callback fills
 * an empty engine database from the stored palms before marking the reader as initialized.
 * Register and unregister calls change the engine first and copy the change to PalmService only
 * when the engine returns 0. Camera events arrive here through IPalmListener and are passed on
 * unchanged to the listener set by setPalmJaldelorListener, which is also the call that attaches
 * this object to the manager.
 */
package com.quanetia.android.lcdk.devices.zpadplus.palm

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Base64
import com.quanetia.android.core.interfaces.decode
import com.quanetia.android.core.interfaces.encode
import com.quanetia.android.core.sdk.service.PalmService
import com.quanetia.android.core.sdk.sources.IHardwareSource
import com.quanetia.android.lcdk.data.IPalmJaldelorListener
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.jaldelor.palm.IPalmListener
import com.quanetia.jaldelor.palm.PalmCameraManager
import com.quanetia.jaldelor.palm.engine.bio.Palm12Engine
import java.util.concurrent.atomic.AtomicBoolean

class PalmJaldelor(
    private val log: ILog,
    private val palmCameraManager: PalmCameraManager,
    private val biometricsEngineInstance: Palm12Engine,
    private val hardwareSource: IHardwareSource
) : IPalmListener {
    private val CLASS = this::class.java

    /**
     * Set only inside the init callback, so a second start that comes before the callback has run
     * still passes the early-return check and calls init again.
     */
    private val jaldelorPalmIntialized = AtomicBoolean(false)

    /**
     * While this is null, each event callback below is dropped by the safe call.
     */
    private var jaldelorListener: IPalmJaldelorListener? = null

    fun startPalmJaldelorCamera(minScoreThreshold: Float) {
        log.info(CLASS, "startPalmJaldelorCamera $minScoreThreshold")

        // The flag makes repeat starts return early; stopPalmJaldelorCamera clears it so the next
        // start runs init again.
        if (jaldelorPalmIntialized.get()) return

        palmCameraManager.init(minScoreThreshold) {
            // Load the stored palms into the engine only when its database is empty
            if (biometricsEngineInstance.dbCount() == 0) {
                // A null id list skips loading, and ids whose stored palm does not decode are
                // logged and skipped.
                PalmService.getPalmsIds()?.forEach { palmId ->
                    val palmFeature = PalmService.getPalm(palmId)?.decode()
                    if (palmFeature != null) {
                        // The dbAdd result is only logged, so a rejected palm does not stop the
                        // loop.
                        log.info(CLASS, "Loaded palm $palmId added ${biometricsEngineInstance.dbAdd(palmId, palmFeature)}")
                    } else {
                        log.error(CLASS, "Error loading palm $palmId")
                    }
                }
                // This is the count in PalmService, so it includes palms that failed to load into
                // the engine.
                val palmsLoaded = PalmService.count()

                log.info(CLASS, "Working with $palmsLoaded palms")
            }
            // Set on every callback, including when the engine already held palms and nothing was
            // loaded.
            jaldelorPalmIntialized.set(true)
        }
    }

    fun setPalmJaldelorListener(listener: IPalmJaldelorListener?) {
        log.info(CLASS, "setPalmJaldelorListener")
        jaldelorListener = listener
        // The manager is given this object even when the listener is null; events then stop at the
        // safe calls.
        palmCameraManager.setPalmListener(this)
    }

    fun stopPalmJaldelorCamera() {
        log.info(CLASS, "stopPalmJaldelorCamera")
        palmCameraManager.stop()
        jaldelorPalmIntialized.set(false)
    }

    fun enablePalmJaldelorEnroll(value: Boolean) {
        log.info(CLASS, "enablePalmJaldelorEnroll $value")
        palmCameraManager.enableEnroll(value)
    }

    fun registerPalmJaldelor(id: String, template: String): Boolean {
        log.info(CLASS, "registerPalmJaldelor $id")
        // Android Base64.decode throws IllegalArgumentException on malformed input, and the Base64
        // string itself, not the decoded bytes, is what gets stored.
        val palm = Base64.decode(template, Base64.NO_WRAP)
        // The engine returns 0 on success, so a failed add leaves PalmService untouched and
        // returns false.
        return (biometricsEngineInstance.dbAdd(id, palm) == 0).also {
            if (it) PalmService.upsert(id, template)
        }
    }

    fun registerPalmJaldelor(id: String, template: ByteArray): Boolean {
        log.info(CLASS, "registerPalmJaldelor $id")
        return (biometricsEngineInstance.dbAdd(id, template) == 0).also {
            // The bytes are stored in their encode() form, which matches the string form that the
            // start-up load decodes.
            if (it) PalmService.upsert(id, template.encode())
        }
    }

    fun unregisterPalmJaldelor(id: String): Boolean {
        log.info(CLASS, "unregisterPalmJaldelor $id")
        // A palm missing from the engine gives a non-zero result, so PalmService keeps its copy.
        return (biometricsEngineInstance.dbDel(id) == 0).also {
            if (it) PalmService.delete(id)
        }
    }

    override fun onPalmIdentified(id: String, score: Int) {
        jaldelorListener?.onPalmIdentified(id, score)
    }

    override fun onPalmNotIdentified() {
        jaldelorListener?.onPalmNotIdentified()
    }

    override fun onPalmAlreadyEnrolled(id: String) {
        jaldelorListener?.onPalmAlreadyEnrolled(id)
    }

    override fun onPalmReadyForEnroll(templates: ByteArray) {
        jaldelorListener?.onPalmReadyForEnroll(templates)
    }

    override fun onEnrollingProgress(percent: Float) {
        jaldelorListener?.onEnrollingProgress(percent)
    }

    override fun onPalmIsNotLongerDetected() {
        jaldelorListener?.onPalmIsNotLongerDetected()
    }

    override fun onPalmDetected() {
        jaldelorListener?.onPalmDetected()
    }

    override fun onImageReceived(bitmap: Bitmap?, maxRect: Rect?) {
        jaldelorListener?.onImageReceived(bitmap, maxRect)
    }

    /**
     * Reports only whether the device has a palm reader, not whether the camera start has
     * completed.
     */
    fun isJaldelorPalmReaderInit(): Boolean {
        return hardwareSource.deviceHasPalmReader()
    }

    fun getPalmAlgorithmVersion(): String {
        return biometricsEngineInstance.algorithmVersion()
    }
}
