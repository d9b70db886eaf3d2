/*
 * Collects palm extraction results until MAX_TEMPLATES (5) are held, then joins their
 * pre-registration templates and asks PalmG4pro to merge them into one registration template. Each
 * added frame reports progress as count/5, for example 0.4 after the second. A merge result of 0
 * passes the merged bytes to onPalmReadyForEnroll. The list is emptied whatever the result, so the
 * next call starts a new round.
 */
package com.quanetia.android.lcdk.devices.g4pro.palm

import com.quanetia.android.lcdk.data.IPalmListener
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.edk.palm.lib.bean.ZkPalmExtractResultEx

class EnrollPalm(private val palm: PalmG4pro, private val log: ILog) {

    companion object {
        val MAX_TEMPLATES: Int = 5
    }

    private val MAX_TRY = 10
    private val palmList = mutableListOf<ZkPalmExtractResultEx>()

    operator fun invoke(
        id: String,
        zkPalmExtractResultEx: ZkPalmExtractResultEx,
        minEnrollScore: Int,
        listener: IPalmListener?
    ) {

        palmList.add(zkPalmExtractResultEx)
        listener?.onEnrollingProgress(palmList.size.toFloat() / MAX_TEMPLATES)

        log.debug(this.javaClass, "Trying to enroll palm. Template size ${palmList.size}")

        if (palmList.size == MAX_TEMPLATES) {
            // Each frame's preRegTemplate fills a 99120-byte slice at offset i*99120. Five slices
            // give 495600 bytes.
            val regTemplate = ByteArray(99120 * MAX_TEMPLATES)
            // mergeRegTemplate fills this output buffer.
            val mergeTemplate = ByteArray(8844)
            for (i in palmList.indices)
                System.arraycopy(palmList[i].preRegTemplate, 0, regTemplate, i * 99120, 99120)

            val result = palm.mergeRegTemplate(regTemplate, MAX_TEMPLATES, mergeTemplate)
            log.debug(this.javaClass, "mergeRegTemplate $result")

            if (result == 0) {
                listener?.onPalmReadyForEnroll(mergeTemplate)
            }
            palmList.clear()
        }
    }

    fun clear() {
        palmList.clear()
    }
}
