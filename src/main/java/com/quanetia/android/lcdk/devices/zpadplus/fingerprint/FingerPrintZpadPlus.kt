/*
 * Adapts the platform FingerprintService to the ILcdkFinger contract. Byte-array templates go out
 * as NO_WRAP Base64 strings, and template strings coming back are Base64-decoded into bytes. Most
 * operations catch exceptions, log them with CLASS and return a neutral value such as an empty
 * string, false, null or "0" instead of throwing. setFingerprintListener must be called with a
 * non-null listener before scan events can arrive, because that call gives this object to the
 * service as its FingerprintListener and registers it. onFingerprintPressed then forwards each
 * scan to the stored listener.
 */
package com.quanetia.android.lcdk.devices.zpadplus.fingerprint

import android.graphics.Bitmap

import com.quanetia.android.core.interfaces.FingerprintListener
import com.quanetia.android.lcdk.data.IFingerprintListener
import com.quanetia.android.lcdk.devices.common.ILcdkFinger
import com.quanetia.android.lcdk.log.ILog

class FingerPrintZpadPlus(private val log: ILog) : ILcdkFinger, FingerprintListener {
    private var fpListener: IFingerprintListener?=null
    /**
     * Class object used as the tag for every error log entry in this class.
     */
    private val CLASS = this::class.java

    /**
     * A null listener unregisters from the service. A non-null one installs this object as the
     * service's callback and then registers, so scans reach onFingerprintPressed.
     */
    override fun setFingerprintListener(listener: IFingerprintListener?) {
        log.info(this.javaClass, "invoke. Setting Fp listener")
        this.fpListener = listener

        if(this.fpListener!=null) {
            com.quanetia.android.core.sdk.service.FingerprintService.setListener(this);
            com.quanetia.android.core.sdk.service.FingerprintService.register();
        }
        else{
            com.quanetia.android.core.sdk.service.FingerprintService.unregister();
        }
    }

    /**
     * Counts as initialized when version() returns a non-empty string. Unlike
     * getFingerprintVersion, an exception from version() is not caught here.
     */
    override fun isFingerprintInit(): Boolean {
        return com.quanetia.android.core.sdk.service.FingerprintService.version() != ""
    }

    /**
     * The template goes to the service as Base64 text. An empty result stands for both a null
     * answer from identify and any exception.
     */
    override fun identifyFingerPrint(template: ByteArray, threshold: Int): String{
        return try {
            var b64Msg = android.util.Base64.encodeToString(template, android.util.Base64.NO_WRAP)
            com.quanetia.android.core.sdk.service.FingerprintService.identify(b64Msg) ?: ""
        }catch (e:Exception){
            log?.error(CLASS, "identify ${e.message}")
            ""
        }
    }

    override fun clearFingerPrint(): Boolean {
        return try{
            com.quanetia.android.core.sdk.service.FingerprintService.clear()
            true
        }catch (e: Exception){
            log?.error(CLASS, "clear ${e.message}")
            false
        }
    }

    fun queryOnlineDevice(): List<String> {
        // Always an empty list
        return ArrayList()
    }

    override fun countFingerPrints(): Int {
        return -1
    }

    override fun getFingerprintVersion(): String {
        return try{
            com.quanetia.android.core.sdk.service.FingerprintService.version()
        }catch (e: Exception){
            log?.error(CLASS, "getVersion ${e.message}")
            "0"
        }
    }

    /**
     * Each template is Base64-encoded before enrollment, and the Base64 template the service
     * returns is decoded back to bytes. Null means the call or the decode threw.
     */
    override fun enrollFingerPrint(key: String, fingerprintTemplates: List<ByteArray>): ByteArray? {
        return try{
            var tpl = com.quanetia.android.core.sdk.service.FingerprintService.enroll(key, fingerprintTemplates.map { android.util.Base64.encodeToString(it, android.util.Base64.NO_WRAP) ?: "" })
            android.util.Base64.decode(tpl, android.util.Base64.NO_WRAP)
        }catch (e: Exception){
            log?.error(CLASS, "enroll ${e.message}")
            null
        }
    }

    override fun mergeFingerPrintTemplates(template1: ByteArray, template2: ByteArray, template3: ByteArray): ByteArray? {
        return null
    }

    override fun verifyFingerPrint(template1: ByteArray, template2: ByteArray, threshold: Int): Boolean {
        try{
            var fpstr1 = android.util.Base64.encodeToString(template1, android.util.Base64.NO_WRAP) ?: ""
            var fpstr2 = android.util.Base64.encodeToString(template2, android.util.Base64.NO_WRAP) ?: ""

            return com.quanetia.android.core.sdk.service.FingerprintService.verify(fpstr1, fpstr2);
        }catch (e: Exception){
            log?.error(CLASS, "verify ${e.message}")
            return false
        }
    }

    /**
     * Returns true only when encoding produced a string and load did not throw.
     */
    override fun registerFingerPrint(key: String, template: ByteArray): Boolean {
        return try{
            val base64template = android.util.Base64.encodeToString(template, android.util.Base64.NO_WRAP)

            if(base64template!=null) {
                com.quanetia.android.core.sdk.service.FingerprintService.load(key, base64template)
            }
            base64template != null
        }catch (e: Exception){
            log?.error(CLASS, "insertTemplate ${e.message}")
            false
        }
    }

    /**
     * Passes an already encoded template straight to load. Nothing is caught, so a failing load
     * throws to the caller instead of returning false.
     */
    override fun registerFingerPrint(key: String, template: String): Boolean {
        com.quanetia.android.core.sdk.service.FingerprintService.load(key, template)
        return true
    }

    override fun unregisterFingerPrint(key: String) : Boolean {

        return try{
            com.quanetia.android.core.sdk.service.FingerprintService.delete(key);
            true
        }catch (e: Exception){
            log?.error(CLASS, "deleteTemplate ${e.message}")
            false
        }
    }

    /**
     * Null covers both a key for which the service returns no template and any exception,
     * including a string that fails Base64 decoding.
     */
    override fun getFingerPrintTemplate(key: String): ByteArray? {
        return try{
            val template = com.quanetia.android.core.sdk.service.FingerprintService.getTemplate(key)
            if(template!=null) {
                android.util.Base64.decode(template, android.util.Base64.NO_WRAP)
            }
            else null
        }catch (e: Exception){
            log?.error(CLASS, "getTemplate ${e.message}")
            null
        }
    }

    /**
     * Hands off in two steps. The listener first gets only the decoded template, and only if it
     * answers true is the image rendered and passed through the two-argument overload. The bitmap
     * is null when rendering throws.
     */
    override fun onFingerprintPressed(fingerprint: String, template: String, width: Int, height: Int) {
        val fpl = android.util.Base64.decode(template, android.util.Base64.NO_WRAP)

        if (fpListener?.onFingerprintPressed(fpl) == true) {
            var bitmap: Bitmap? = null
            try {
                bitmap = com.quanetia.android.core.sdk.service.FingerprintService.getFingerprintBitmap(
                    fingerprint,
                    width,
                    height
                )
            }
            catch (e: Exception){
                // bitmap stays null
            }
            fpListener?.onFingerprintPressed(android.util.Base64.decode(template, android.util.Base64.NO_WRAP), bitmap)
        }
    }

}
