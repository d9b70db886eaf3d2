/*
 * Identifies a detected face by matching the feature in its message against the ZkFaceManager
 * database, logging the lookup time in milliseconds. A nonzero status gives null. On success the
 * first candidate is returned, or null if the list is empty.
 */
package com.quanetia.android.lcdk.devices.g4pro.face

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.liveface562.ZkFaceManager
import com.quanetia.liveface562.bean.IdentifyInfo
import com.quanetia.liveface562.bean.ZkDetectInfo

class RecognizeFace(private val log: ILog) {
    operator fun invoke(zkDetectInfo: ZkDetectInfo): IdentifyInfo? {
        val feature = zkDetectInfo.message
        val identifyList = ArrayList<IdentifyInfo>()
        var tick = System.currentTimeMillis()
        var ret = ZkFaceManager.getInstance().dbIdentify(feature, identifyList)
        log.debug(javaClass, String.format("dbIdentify time:%s ", System.currentTimeMillis() - tick))
        if (ret == 0) {
            if (identifyList.size > 0) {
                log.debug(javaClass, String.format("identify id:%s", identifyList[0].pin))
            }
            else {
                log.debug(javaClass, "face recognize null")
            }
        }
        else {
            log.debug(javaClass, "face recognize ret : " + ret)
            return null
        }

        // Only the first entry is used, and any further matches are dropped.
        return identifyList.firstOrNull()
    }
}
