/*
 * Maps the firmwareInfo string to a ZKDevice by exact match against five known values, and falls
 * back to UNKNOWN. The operator form logs an error when nothing matches, while the companion
 * function returns the same result without logging. Both tables must be edited together when a
 * device is added.
 */
package com.quanetia.android.lcdk.usecases.android

import com.quanetia.android.lcdk.data.ZKDevice
import com.quanetia.android.lcdk.data.firmwareInfo
import com.quanetia.android.lcdk.log.ILog

class GetQuaneTiaDevice(private val log: ILog) {

    private val CLASS = javaClass

    operator fun invoke(): ZKDevice {
        // Reading firmwareInfo into a local once lets the error message show the exact value that
        // failed to match.
        return when (val firmwareInfo = firmwareInfo) {
            "qcom_PKQ1.181105.001_MultiBio" -> ZKDevice.G4_PRO
            "sun50iw1p1_MOB30J_MultiBio" -> ZKDevice.ZPAD_PLUS
            "mt6762_QP1A.190711.020_C6_EEA" -> ZKDevice.HORUS_H1
            "qcom_NMF26F_MultiBio" -> ZKDevice.ZPAD_PLUS_4G
            "mt6739_O11019_MultiBio" -> ZKDevice.HORUS_E1
            else -> {
                log.error(CLASS, "Error unknown device: $firmwareInfo")
                ZKDevice.UNKNOWN
            }
        }
    }

    companion object {
        /**
         * Same mapping without logging.
         */
        fun getDevice(): ZKDevice {
            return when (firmwareInfo) {
                "qcom_PKQ1.181105.001_MultiBio" -> ZKDevice.G4_PRO
                "sun50iw1p1_MOB30J_MultiBio" -> ZKDevice.ZPAD_PLUS
                "mt6762_QP1A.190711.020_C6_EEA" -> ZKDevice.HORUS_H1
                "qcom_NMF26F_MultiBio" -> ZKDevice.ZPAD_PLUS_4G
                "mt6739_O11019_MultiBio" -> ZKDevice.HORUS_E1
                else -> ZKDevice.UNKNOWN
            }
        }
    }
}
