/*
 * Adapts the reader wrapper to ILcdkFinger. Every query and database operation is a single
 * FingerPrintG4pro call wrapped by trying, with this class and the method name, using the invoke
 * variant that matches the return type. Captures flow the other way: the reader calls
 * onFingerprintCaptured here, and this object forwards to the stored listener.
 */
package com.quanetia.android.lcdk.devices.g4pro.fingerprint

import android.graphics.Bitmap
import android.util.Base64
import com.quanetia.android.lcdk.data.IFingerprintListener
import com.quanetia.android.lcdk.devices.common.ILcdkFinger
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.Trying
import com.quanetia.edk.finger.lib.IFingerprintCaptureListener

/**
 * ILcdkFinger over FingerPrintG4pro. Templates are ByteArrays; the String overload takes Base64
 * (NO_WRAP). This object is the capture listener the reader calls back.
 */
class FingerManagerG4pro(
    private val fingerPrint: FingerPrintG4pro,
    private val trying: Trying,
    private val log: ILog
) : ILcdkFinger, IFingerprintCaptureListener {
    /**
     * Read on every capture and replaced by setFingerprintListener.
     */
    private var fpListener: IFingerprintListener? = null

    override fun setFingerprintListener(listener: IFingerprintListener?) {
        log.info(javaClass, "setFingerprintListener $listener")
        fpListener = listener
        // A null listener unregisters from the reader, so captures stop.
        fingerPrint.setCaptureListener(if (listener != null) this else null)
    }

    override fun isFingerprintInit(): Boolean = trying.invokeb(javaClass, "isFingerprintInit") { fingerPrint.isInit() }

    override fun getFingerprintVersion(): String = trying.invokes(javaClass, "getFingerprintVersion") { fingerPrint.getVersion() }

    override fun countFingerPrints(): Int = trying.invokei(javaClass, "countFingerPrints") { fingerPrint.count() }

    override fun getFingerPrintTemplate(key: String): ByteArray? =
        trying.invokeo(javaClass, "getFingerPrintTemplate") { fingerPrint.getTemplate(key) }

    // Merges exactly three captures and stores the result under key; null otherwise.
    override fun enrollFingerPrint(key: String, fingerprintTemplates: List<ByteArray>): ByteArray? =
        trying.invokeo(javaClass, "enrollFingerPrint") {
            // Any count other than three gives null without touching the reader. A merged template
            // is returned only if storing it under key succeeded, so a failed add also gives null.
            if (fingerprintTemplates.size != 3) null
            else fingerPrint.merge(fingerprintTemplates[0], fingerprintTemplates[1], fingerprintTemplates[2])
                ?.takeIf { fingerPrint.add(key, it) }
        }

    /**
     * A reader null (no match) becomes an empty string, so the caller gets "" rather than null.
     */
    override fun identifyFingerPrint(template: ByteArray, threshold: Int): String =
        trying.invokes(javaClass, "identifyFingerPrint") { fingerPrint.identify(template, threshold) ?: "" }

    /**
     * The raw score is compared here, so a score equal to the threshold passes: score 50 with
     * threshold 50 is true.
     */
    override fun verifyFingerPrint(template1: ByteArray, template2: ByteArray, threshold: Int): Boolean =
        trying.invokeb(javaClass, "verifyFingerPrint") { fingerPrint.verify(template1, template2) >= threshold }

    override fun mergeFingerPrintTemplates(template1: ByteArray, template2: ByteArray, template3: ByteArray): ByteArray? =
        trying.invokeo(javaClass, "mergeFingerPrintTemplates") { fingerPrint.merge(template1, template2, template3) }

    override fun registerFingerPrint(key: String, template: String): Boolean =
        trying.invokeb(javaClass, "registerFingerPrint") { fingerPrint.add(key, Base64.decode(template, Base64.NO_WRAP)) }

    override fun registerFingerPrint(key: String, template: ByteArray): Boolean =
        trying.invokeb(javaClass, "registerFingerPrint") { fingerPrint.add(key, template) }

    override fun unregisterFingerPrint(key: String): Boolean =
        trying.invokeb(javaClass, "unregisterFingerPrint") { fingerPrint.delete(key) }

    override fun clearFingerPrint(): Boolean = trying.invokeb(javaClass, "clearFingerPrint") { fingerPrint.clear() }

    override fun onFingerprintCaptured(template: ByteArray?, image: Bitmap?) {
        // The image goes out only when the template-only call returns true.
        if (template != null && fpListener?.onFingerprintPressed(template) == true) {
            fpListener?.onFingerprintPressed(template, image)
        }
    }
}
