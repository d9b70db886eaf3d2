package com.quanetia.android.lcdk.devices.g4pro.palm

import com.quanetia.android.lcdk.data.IPalmServiceListener
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.edk.palm.lib.IPalmRemoteStateListener
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reacts to palm service state. It reconnects after a disconnect and reloads templates once the
 * license is active.
 */
class PalmServiceListener(private val palm: PalmG4pro, private val ioDispatcher: CoroutineDispatcher, private val log: ILog) : IPalmRemoteStateListener {
    private var palmListener: IPalmServiceListener? = null
    val lcdkJob: CompletableJob = Job()
    val scope = CoroutineScope(ioDispatcher + lcdkJob)
    /**
     * Registers this object with the palm service, so later state callbacks reach the listener.
     */
    operator fun invoke(listener: IPalmServiceListener) {
        this.palmListener = listener
        palm.setPalmServiceListener(this)
    }

    /**
     * Empties the in-memory set, then re-adds templates in batches of up to 100. The offset rises
     * by 100 per call and loading stops at the first null or empty result.
     */
    private fun insert2Db() {
        var index = 0
        palm.clearMemoryPalms()
        do {
            val list = palm.queryPalmList(index, 100)
            index += 100
            if (list != null && list.isNotEmpty()) {
                list.forEach {
                    palm.addTemplate(it.pin, it.template)
                }
            } else {
                return
            }
        } while (true)
    }

    /**
     * The method is called after the palm service has been connected
     */
    override fun onServiceConnected() {
        log.info(javaClass, "onServiceConnected")
        palmListener?.onServicePalmConnected()
    }

    /**
     * The method is called after the palm service has been disconnected
     */
    override fun onServiceDisconnected() {
        log.warn(javaClass, "onServiceDisconnected")
        palmListener?.onServicePalmDisconnected()
        // Waits 2 seconds before reconnecting, off the calling thread.
        scope.launch {
            delay(2000)
            log.info(this::class.java, "Reconnecting palm service")
            palm.reconect()
        }
    }

    override fun onLicenseActivatedState(isActivated: Boolean) {
        log.info(this.javaClass, "onLicenseActivatedState $isActivated")

        if (isActivated) {
            // Initialised with 720 by 1280 before templates are loaded.
            palm.init(720, 1280)
            scope.launch {
                insert2Db()
            }
        }
    }

    override fun onInitState(state: Boolean) {
        log.info(this::class.java, "onInitState $state")
    }
}
