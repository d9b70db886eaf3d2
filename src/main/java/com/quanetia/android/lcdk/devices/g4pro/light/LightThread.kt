/*
 * Estimates scene brightness from camera NV21 frames on its own thread and reports a smoothed
 * value. Frames enter through offerVlNv21 into a one-slot queue, so a frame offered while the slot
 * is full is dropped. run takes each frame, measures its luminance with YUVUtils and keeps the
 * last 50 results in an evicting queue. The listener gets the integer average only when it differs
 * from the previous one. Frames are skipped until setCameraResolution has supplied positive sizes.
 */
package com.quanetia.android.lcdk.devices.g4pro.light

import android.content.Context
import com.google.common.collect.EvictingQueue
import com.quanetia.android.lcdk.data.ILightListener
import com.quanetia.android.lcdk.log.ILog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import magic.hu.imageutil.YUVUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LightThread(private val context: Context) : Thread(), KoinComponent {

    private val log: ILog by inject()

    private var lithtValues = EvictingQueue.create<Int>(50)
    /**
     * Starting at -1 makes the first average differ from it, unless that average is itself -1.
     */
    private var lastLightAverage = -1

    fun offerVlNv21(nv21: ByteArray) {
        vlQueue.offer(nv21)
    }

    @Volatile
    private var stopThread = AtomicBoolean(false)

    /**
     * With capacity 1, offer fails without blocking when a frame is still waiting, so the producer
     * never stalls.
     */
    private val vlQueue = LinkedBlockingQueue<ByteArray?>(1)

    var listener: ILightListener? = null

    private var mCameraPreviewWidth = -1
    private var mCameraPreviewHeight = -1

    fun setCameraResolution(width: Int, height: Int) {
        this.mCameraPreviewWidth = width
        this.mCameraPreviewHeight = height
    }

    /**
     * The flag is set before the interrupt, so a take() that wakes up lets the loop end instead of
     * waiting again.
     */
    override fun interrupt() {
        stopThread.set(true)
        super.interrupt()
    }

    override fun run() {

        while (!stopThread.get()) {
            var srcNv21: ByteArray? = null
            try {
                srcNv21 = vlQueue.take()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            // Frames that are null or empty, or that arrive before a valid resolution is set, are
            // ignored without touching the average.
            if (srcNv21 == null || srcNv21.isEmpty() || mCameraPreviewWidth <= 0 || mCameraPreviewHeight <= 0 || srcNv21.isEmpty()) {
                continue
            }

            val nv21 = ByteArray(srcNv21.size)
            System.arraycopy(srcNv21, 0, nv21, 0, srcNv21.size)

            val result =
                YUVUtils.getYUV420SPLuminance(nv21, mCameraPreviewWidth, mCameraPreviewHeight)

            lithtValues.add(result)
            // For example, stored values 100, 102 and 105 average 102.33, and toInt gives 102.
            val nowAverage = lithtValues.average().toInt()
            if (nowAverage != lastLightAverage && listener != null) {
                listener!!.onLigthAccuracyChanged(nowAverage)
            }
            lastLightAverage = nowAverage
        }
    }
}
