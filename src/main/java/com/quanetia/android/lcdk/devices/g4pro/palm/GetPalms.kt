/*
 * Calls queryPalmList(0, maxPalms) on PalmG4pro and maps each entry to a PalmTemplate of its pin
 * and template. A null query result becomes an empty list.
 */
package com.quanetia.android.lcdk.devices.g4pro.palm

import com.quanetia.android.lcdk.data.PalmTemplate
import com.quanetia.android.lcdk.log.ILog

class GetPalms(private val palm: PalmG4pro, private val log: ILog, private val maxPalms: Int) {

    operator fun invoke(): List<PalmTemplate> {
        val list = palm.queryPalmList(0, maxPalms)

        val palmList = list?.map {
            PalmTemplate(
                it.pin, it.template
            )
        }

        log.debug(this.javaClass, "GetPalms size: ${palmList?.size}")

        return palmList ?: listOf()
    }
}
