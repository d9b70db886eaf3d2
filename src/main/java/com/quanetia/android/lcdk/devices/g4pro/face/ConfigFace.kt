/*
 * Reads and writes the face engine's liveness and minimum-face settings through the face library,
 * with each call wrapped in Trying and given a label. get fetches the current config and returns a
 * view whose setters change only that fetched copy; nothing reaches the engine from it. put reads
 * the engine's config again, overlays the three IFaceConfig values and sends the whole object
 * back, so settings outside the interface keep their current values.
 */
package com.quanetia.android.lcdk.devices.g4pro.face

import com.quanetia.android.lcdk.common.IFaceConfig
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.Trying
import com.quanetia.liveface562.ZkFaceManager
import com.quanetia.liveface562.bean.ZkFaceConfig

class ConfigFace (internal val log: ILog, private val trying: Trying){
    internal val TAG = this.javaClass

    fun get(): IFaceConfig? {
        // A non-zero getConfig status makes the lambda return null, which get passes on as its
        // result.
        return trying.invoke(TAG, "get ConfigFace", true , op@{
            // getConfig fills element zero of this array as an out-parameter, so the array must
            // exist before the call.
            val faceConfig = arrayOf(ZkFaceConfig())
            val getConfigRet = ZkFaceManager.getInstance().getConfig(faceConfig)
            if (getConfigRet == 0) {
                return@op object : IFaceConfig {
                    /**
                     * Reads true only when plain and RGB-IR liveness are both enabled, and a write
                     * switches both together.
                     */
                    override var enableDualLiveness: Boolean
                        get() = faceConfig[0]?.isLivenessEnabled == true && faceConfig[0]?.isRgbIrLivenessEnabled == true
                        set(value) {
                            faceConfig[0]?.isLivenessEnabled = value
                            faceConfig[0]?.isRgbIrLivenessEnabled = value
                        }
                    /**
                     * The fallbacks of 65 and 100 apply only when the array slot is null.
                     */
                    override var livenessThreshold: Float
                        get() = faceConfig[0]?.livenessThreshold ?: 65f
                        set(value) {
                            faceConfig[0]?.livenessThreshold = value
                        }
                    override var faceMinThreshold: Int
                        get() = faceConfig[0]?.faceMinThreshold ?: 100
                        set(value) {
                            faceConfig[0]?.faceMinThreshold = value
                        }
                }
            }
            else {
                log.error(TAG, "Error getting face configuration $getConfigRet")
                null
            }
        })
    }

    fun put(config: IFaceConfig): Boolean {
        return trying.invoke(TAG, "put ConfigFace", true , op@ {
            val faceConfig = arrayOf(ZkFaceConfig())
            val getConfigRet = ZkFaceManager.getInstance().getConfig(faceConfig)
            if (getConfigRet == 0) {
                faceConfig[0]?.isLivenessEnabled = config.enableDualLiveness
                faceConfig[0]?.isRgbIrLivenessEnabled = config.enableDualLiveness
                faceConfig[0]?.faceMinThreshold = config.faceMinThreshold
                faceConfig[0]?.livenessThreshold = config.livenessThreshold

                val putConfigRet = ZkFaceManager.getInstance().setConfig(faceConfig[0])
                return@op if (putConfigRet == 0) {
                    log.info(TAG, "Face configuration has been set: $putConfigRet")
                    true
                }
                else {
                    log.error(TAG, "Error puting face configuration $putConfigRet")
                    false
                }
            }
            else {
                log.error(TAG, "Error getting face configuration $getConfigRet")
                false
            }
        }) ?: false
    }
}
