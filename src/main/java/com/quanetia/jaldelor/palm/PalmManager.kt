/*
 * Controls the palm camera's lifecycle and keeps the engine's template database in step with
 * PalmService storage. The init callback runs at most once per start and loads every stored
 * template into the engine, but only when the engine's database is empty. Register and unregister
 * change the engine first. Storage is changed only when the engine returns 0, so stored templates
 * follow successful engine changes.
 */
package com.quanetia.jaldelor.palm

import android.util.Base64

import com.quanetia.android.core.interfaces.decode
import com.quanetia.android.core.interfaces.encode
import com.quanetia.android.core.sdk.service.PalmService
import com.quanetia.jaldelor.palm.engine.bio.Palm12Engine
import com.quanetia.jaldelor.palm.log.ILog

import java.util.concurrent.atomic.AtomicBoolean

class PalmManager(
    private val palmCameraManager: PalmCameraManager,
    private val biometricsEngineInstance: Palm12Engine,
    private val log: ILog,
) {
    private val CLASS = PalmManager::class.java
    private val intialized = AtomicBoolean(false)

    fun startPalmCamera(minScoreThreshold: Float) {
        // The flag becomes true only inside the init callback, so a call made before engine init
        // succeeds is not blocked.
        if (intialized.get())
            return
        palmCameraManager.init(minScoreThreshold) {
            // when camera initialized, load palms from DB
            if (biometricsEngineInstance.dbCount() == 0) {
                PalmService.getPalmsIds()?.forEach { id ->
                    PalmService.getPalm(id)?.decode().let { palm ->
                        if (palm == null) {
                            log.error(CLASS, "Error loading palm $id")
                        } else {
                            biometricsEngineInstance.dbAdd(id, palm)
                            log.info(CLASS, "Loaded palm $id")
                        }
                    }
                }
                // The count comes from storage and not from the engine, so it also counts palms
                // that failed to decode.
                val count = PalmService.count()
                log.info(CLASS, "Working with $count palms")
            }
            intialized.set(true)
        }
    }

    fun setPalmListener(listener: IPalmListener) {
        palmCameraManager.setPalmListener(listener)
    }

    fun stopPalmCamera() {
        palmCameraManager.stop()
        intialized.set(false)
    }

    fun enablePalmEnroll(value: Boolean) {
        palmCameraManager.enableEnroll(value)
    }

    fun registerPalm(id: String, template: String): Boolean {
        // The engine receives the decoded bytes and storage keeps the string unchanged. For
        // example, "AAEC" decodes to the three bytes 0, 1, 2.
        val b = Base64.decode(template, Base64.NO_WRAP)
        val ok = biometricsEngineInstance.dbAdd(id, b) == 0;
        if (ok)
            PalmService.upsert(id, template)
        return ok
    }

    fun registerPalm(id: String, template: ByteArray): Boolean {
        val ok = biometricsEngineInstance.dbAdd(id, template) == 0;
        if (ok)
            // The bytes are encoded before storage, so both overloads store the string form.
            PalmService.upsert(id, template.encode())
        return ok
    }

    fun unregisterPalm(id: String): Boolean {
        // If the engine reports anything other than 0, storage is left untouched.
        val ok = biometricsEngineInstance.dbDel(id) == 0
        if (ok)
            PalmService.delete(id)
        return ok
    }
}
