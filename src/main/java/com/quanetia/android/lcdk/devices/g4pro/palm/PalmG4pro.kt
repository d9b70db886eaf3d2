/*
 * Wraps the palm SDK singleton from ZkPalmManager.getInstance(), sending nearly every call through
 * one of Trying's invoke variants, labelled with this class and a tag, and casting object results
 * to the expected type. Enrollment starts in registerPreTemplates, which packs the
 * pre-registration templates into one buffer and merges them into a single template. registerPalm
 * then writes that template to the persistent store and adds it to the runtime store. Identify and
 * verify take probe templates, while each store has its own count, delete and insert calls. Only
 * the listener and reconnect calls skip Trying.
 */
package com.quanetia.android.lcdk.devices.g4pro.palm

import android.content.Context
import android.util.Base64
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.Trying
import com.quanetia.edk.palm.lib.ZkPalmManager
import com.quanetia.edk.palm.lib.bean.ZkPalmDetectResult
import com.quanetia.edk.palm.lib.bean.ZkPalmExtractResultEx
import com.quanetia.edk.palm.lib.bean.ZkPalmLogBean
import com.quanetia.edk.palm.lib.bean.ZkPalmTemplateBean
import java.util.ArrayList

/**
 * Holds the context used for binding the service, the Trying helper and an optional logger; with a
 * null log the debug lines are skipped.
 */
class PalmG4pro(
    private val context: Context,
    private val trying: Trying,
    private val log: ILog? = null) {

    fun setPalmServiceListener(listener: PalmServiceListener) {
        log?.debug(javaClass, "setPalmServiceListener $listener")
        ZkPalmManager.getInstance().setPalmRemoteStateListener(listener)
    }

    /**
     * bindService returns a code, and the code is logged raw; the method returns true only when
     * that code is 0.
     */
    fun reconect(): Boolean {
        return ZkPalmManager.getInstance().bindService(context).also {
            log?.debug(javaClass, "Palm service reconnect $it")
        } == 0
    }

    //init the palm service
    fun init(width: Int, height: Int) = trying.invoke(
        javaClass,
        "Init") { ZkPalmManager.getInstance().init(width, height) }

    //Set the license information
    fun setLicenseData(licType: Int, licData: ByteArray?) = trying.invoke(
        javaClass,
        "setLicenseData $licType") {
        ZkPalmManager.getInstance().setLicenseData(licType, licData)
    }


    fun getVersion(): String =
        trying.invokes(javaClass, "getVersion") { ZkPalmManager.getInstance().version }

    fun free(): Int = trying.invokei(javaClass, "free") {
        return@invokei ZkPalmManager.getInstance().free()
    }

    fun detect(detectType: Int, rawImage: ByteArray): ZkPalmDetectResult =
        trying.invokeo(javaClass, "detect") {
            return@invokeo ZkPalmManager.getInstance().detect(detectType, rawImage)
        } as ZkPalmDetectResult

    fun extract(extractType: Int, detectResult: ZkPalmDetectResult?): ZkPalmExtractResultEx =
        trying.invokeo(javaClass, "extract") {
            return@invokeo ZkPalmManager.getInstance().extract(extractType, detectResult)
        } as ZkPalmExtractResultEx

    fun extractFromRawImage(rawImage: ByteArray): ZkPalmExtractResultEx =
        trying.invokeo(javaClass, "extractFromRawImage", false) {
            return@invokeo ZkPalmManager.getInstance().extractFromRawImage(rawImage)
        } as ZkPalmExtractResultEx

    fun registerPreTemplates(id: String, list: List<ByteArray>): Boolean =
        trying.invokeb(javaClass, "registerPreTemplates: ${list.size}") {
            // Any list whose size differs from MAX_TEMPLATES returns false without calling the
            // SDK.
            if (list.size == EnrollPalm.MAX_TEMPLATES) {
                // room for five 99120-byte pre-registration templates, 8844 bytes for the merged one
                val preRegTemplates = ByteArray(495600)
                val mergedTemplate = ByteArray(8844)
                list.forEachIndexed { index, bytes ->
                    val preRegTemplate = bytes.copyOf(99120)
                    System.arraycopy(preRegTemplate, 0, preRegTemplates,
                        index * 99120,
                        99120)
                }
                // The && short-circuits, so registerPalm runs only after the merge returns 0 and
                // has filled mergedTemplate.
                return@invokeb (mergeRegTemplate(preRegTemplates,
                    EnrollPalm.MAX_TEMPLATES,
                    mergedTemplate) == 0 && registerPalm(id, mergedTemplate))
            } else return@invokeb false
        }

    /**
     * count tells the merge how many 99120-byte slots to read from preRegTemplates, and the merge
     * writes its result into regTemplatePfd.
     */
    fun mergeRegTemplate(preRegTemplates: ByteArray?, count: Int, regTemplatePfd: ByteArray?): Int =
        trying.invokei(javaClass, "mergeRegTemplate") {
            return@invokei ZkPalmManager.getInstance()
                .mergeRegTemplate(preRegTemplates, count, regTemplatePfd)
        }

    //verify two palm feature templates
    fun verifyTemplate(regTemplate: ByteArray?, verTemplate: ByteArray?): Int =
        trying.invokei(javaClass, "verifyTemplate") {
            return@invokei ZkPalmManager.getInstance().verifyTemplate(regTemplate, verTemplate)
        }

    //store a palm template in the db and add it to runtime db
    fun registerPalm(id: String, template: ByteArray): Boolean {
        // The insert result is stored first, so addTemplate still runs when the database insert
        // fails; the method returns true only when both calls return 0.
        val result = insertTemplate2Db(id, template) == 0
        return addTemplate(id, template) == 0 && result
    }

    //add a palm template to runtime db from feature data bytes
    fun addTemplate(id: String?, regTemplate: ByteArray?): Int =
        trying.invokei(javaClass, "addTemplate") {
            return@invokei ZkPalmManager.getInstance().addTemplate(id, regTemplate)
        }

    //add a palm template to runtime db from base64 encoding string
    fun addTemplate(id: String?, regTemplate: String): Int =
        trying.invokei(javaClass, "addTemplate") {
            // Base64 is decoded with NO_WRAP inside the trying block, so a malformed string fails
            // within the wrapped call.
            return@invokei ZkPalmManager.getInstance()
                .addTemplate(id, Base64.decode(regTemplate, Base64.NO_WRAP))
        }

    //delete a palm template from runtime db
    fun deleteTemplate(id: String?): Int = trying.invokei(javaClass, "deleteTemplate") {
        return@invokei ZkPalmManager.getInstance().deleteTemplate(id)
    }

    fun getCount(): Int = trying.invokei(javaClass, "getCount") {
        return@invokei ZkPalmManager.getInstance().count
    }

    //1:N identify
    fun identify(verTemplate: ByteArray?): PalmInfo = trying.invokeo(javaClass, "identify") {
        // This one-element array is an out-parameter that the SDK fills with the matched id.
        val verId = arrayOfNulls<String>(1)
        val score = ZkPalmManager.getInstance().identify(verTemplate, verId)
        log?.debug(javaClass, "identify score $score")
        // If the SDK leaves the slot null, Kotlin's toString turns it into the literal string
        // "null", and score is returned as given.
        return@invokeo PalmInfo(verId[0].toString(), score)
    } as PalmInfo

    //clear runtime db
    fun clearMemoryPalms(): Int = trying.invokei(javaClass, "clear") {
        // Only the runtime store is cleared; records in the persistent store stay.
        return@invokei ZkPalmManager.getInstance().clear()
    }

    //1:1 identify
    fun verify(verTemplate: ByteArray?, id: String?): Int = trying.invokei(javaClass, "verify") {
        return@invokei ZkPalmManager.getInstance().verify(verTemplate, id)
    }

    fun addPalmLog(id: String?, time: String?): Int = trying.invokei(javaClass, "addPalmLog") {
        return@invokei ZkPalmManager.getInstance().addPalmLog(id, time)
    }

    fun queryPalmRecord(
        start: String?,
        end: String?,
        offset: Int,
        limit: Int,
        list: List<ZkPalmLogBean>?,
    ): Int =
        trying.invokei(javaClass, "queryPalmRecord") {
            // The caller's list is handed to the SDK to fill with matching log entries, and the
            // Int return is the SDK's result code.
            return@invokei ZkPalmManager.getInstance().queryPalmRecord(start,
                end,
                offset,
                limit,
                list)
        }

    fun isPalmInitialized(): Boolean =
        trying.invokeb(javaClass, "isPalmInitialized") {
            return@invokeb ZkPalmManager.getInstance().isPalmInitialized
        }

    fun queryPalmList(offset: Int, limit: Int): List<ZkPalmTemplateBean> =
        trying.invokeo(javaClass, "queryPalmList") {
            // A fresh list is created, filled in place by queryPalmList, and then returned, so
            // each call gets a new list.
            return@invokeo ArrayList<ZkPalmTemplateBean>().apply {
                ZkPalmManager.getInstance().queryPalmList(offset, limit, this)
            }
        } as List<ZkPalmTemplateBean>


    /**
     * This writes to the persistent store only; use addTemplate to make a template matchable at
     * runtime.
     */
    fun insertTemplate2Db(id: String?, tmp: ByteArray?): Int =
        trying.invokei(javaClass, "insertTemplate2Db") {
            return@invokei ZkPalmManager.getInstance().insertTemplate2Db(id, tmp)
        }

    fun insertTemplate2Db(id: String?, tmp: String): Int =
        trying.invokei(javaClass, "insertTemplate2Db") {
            return@invokei ZkPalmManager.getInstance()
                .insertTemplate2Db(id, Base64.decode(tmp, Base64.NO_WRAP))
        }

    /**
     * This removes the id from the persistent store only; deleteTemplate removes it from the
     * runtime store, so removing a palm fully takes both calls.
     */
    fun deleteTemplate2Db(id: String?): Int =
        trying.invokei(javaClass, "deleteTemplate2Db") {
            return@invokei ZkPalmManager.getInstance().deleteTemplate2Db(id)
        }

    fun getDbCount(): Int =
        trying.invokei(javaClass, "getDbCount") {
            // This counts the persistent store, while getCount reports the runtime store, so the
            // two numbers can differ.
            return@invokei ZkPalmManager.getInstance().dbCount
        }
}
