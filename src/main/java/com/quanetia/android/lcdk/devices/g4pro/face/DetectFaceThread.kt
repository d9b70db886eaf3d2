/*
 * Runs a frame-processing loop on its own thread. Camera code pushes rotated visible-light (VL)
 * and infrared (IR) NV21 frames into two single-slot queues, and run() takes them as pairs,
 * detects faces through ZkFaceManager, identifies the first face and reports it to the
 * IFaceListener. Events carry identity data only when the face's track id changes, and
 * onFaceIsNotLongerDetected fires once when faces disappear. The same loop serves pending photo
 * requests and, while enrolling, hands each detected face to EnrollFace. setCameraResolution must
 * be called with positive values before any frame is processed, and interrupt() ends the loop.
 */
package com.quanetia.android.lcdk.devices.g4pro.face

import android.content.Context
import android.graphics.Bitmap
import com.quanetia.android.lcdk.data.IFaceEnrollListener
import com.quanetia.android.lcdk.data.IFaceListener
import com.quanetia.android.lcdk.face.FaceError
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.liveface562.ZkFaceManager
import com.quanetia.liveface562.bean.Face
import com.quanetia.liveface562.bean.FacePose
import com.quanetia.liveface562.bean.IdentifyInfo
import com.quanetia.liveface562.bean.ZkDetectInfo
import com.quanetia.liveface562.util.ZkBitmapUtils
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * RecognizeFace, EnrollFace and ILog are injected lazily through Koin, so they must be registered
 * before the loop first uses them.
 */
class DetectFaceThread(
    private val context: Context,
    private val enableDualLiveness: Boolean,
    private val ioDispatcher: CoroutineDispatcher
) : Thread(), KoinComponent {

    /**
     * Parent job of scope; cancelling it cancels capture callbacks still running from
     * checkTakePhoto.
     */
    val lcdkJob = Job()
    val scope = CoroutineScope(ioDispatcher + lcdkJob)
    /**
     * Receives the photo from checkTakePhoto inside a coroutine on scope, so it runs off the
     * detection thread.
     */
    var onCapture: (suspend (Bitmap) -> Unit)? = null

    //
    // Trackid logic
    //
    private var lastTrackId = AtomicLong(-1)

    //
    // Client listener
    //
    var listener: IFaceListener? = null
    /**
     * Passed to EnrollFace on every frame while isEnrolling is set.
     */
    var enrollListener: IFaceEnrollListener? = null

    /**
     * Set by callers to ask for a snapshot; checkTakePhoto clears it only after a bitmap was
     * handed to a consumer.
     */
    var takePhoto = AtomicBoolean(false)

    // face utils objects
    private val recognizeFaceInstance: RecognizeFace by inject()
    private val enrollFaceInstance: EnrollFace by inject()
    private val log: ILog by inject()

    /**
     * Always true, so every reported face's track id is passed to resetTrackId afterwards.
     */
    private val enableRecognizeByTrackId = true
    /**
     * Threshold handed to EnrollFace; recognition in this class does not read it.
     */
    var minIdentifyScore = 80f

    @Volatile
    private var stopThread = AtomicBoolean(false)

    /**
     * Capacity 1 holds at most one pending frame; offer returns false and drops the new frame
     * until the loop takes the waiting one, so slow detection skips frames instead of queueing
     * them.
     */
    private val vlQueue: LinkedBlockingQueue<ByteArray> = LinkedBlockingQueue<ByteArray>(1)
    private val irQueue: LinkedBlockingQueue<ByteArray> = LinkedBlockingQueue<ByteArray>(1)

    var isEnrolling = AtomicBoolean(false)

    /**
     * Records whether the last event was a detection, so the not-detected callback fires once per
     * transition rather than on every empty frame.
     */
    private var faceDetected = AtomicBoolean(false)

    /**
     * Both stay -1 until setCameraResolution is called; while either is not positive, takeParams
     * discards every frame.
     */
    private var mCameraPreviewWidth = -1
    private var mCameraPreviewHeight = -1

    /**
     * deserved rotate VL nv21
     */
    fun offerVlNv21(nv21: ByteArray) {
        // Does not block; the frame is dropped if one is already waiting.
        vlQueue.offer(nv21)
    }

    /**
     * deserved rotate IR nv21
     */
    fun offerIrNV21(nv21: ByteArray) {
        irQueue.offer(nv21)
    }

    /**
     * 设置图像分辨率宽高,用于face detect使用,这里的宽高需要经过旋转
     *
     * @param width
     * @param height
     */
    fun setCameraResolution(width: Int, height: Int) {
        mCameraPreviewWidth = width
        mCameraPreviewHeight = height
    }

    /**
     * Sets the flag and interrupts the thread, so a vlQueue.take() waiting for a frame returns and
     * the loop ends even when no frame follows.
     */
    override fun interrupt() {
        stopThread.set(true)
        super.interrupt()
    }

    inner class VlParams(val vlNv21: ByteArray?, val irNv21: ByteArray?)

    /**
     * Returns a VL frame with its IR partner, or null when a wait is interrupted or the pair
     * cannot be used; run() treats null as a skipped round and then checks stopThread again.
     */
    private fun takeParams(): VlParams? {
        var deservedVLNv21: ByteArray? = null
        var rotateIrNv21: ByteArray?
        try {
            // Blocks until a VL frame arrives; interrupt() breaks this wait.
            deservedVLNv21 = vlQueue.take()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            // ignore the interrupted exception
            return null
        }

        //
        // ir nv21 在开启 活体检测时，才开启，只用这时才用，所以这里优先取值，取不到则为null或者empty，后续做判断
        //
        try {
            // The IR wait is capped at 10 ms, so without an IR stream each VL frame is delayed by
            // about that long and IR comes back null.
            rotateIrNv21 = irQueue.poll(10, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            e.printStackTrace()
            // ignore the interrupted exception
            return null
        }

        /**
         * IR is required only with dual liveness on; with it off, a null IR frame still passes.
         */
        if ((deservedVLNv21 == null || deservedVLNv21.isEmpty() || (enableDualLiveness && (rotateIrNv21 == null || rotateIrNv21.isEmpty())) || mCameraPreviewWidth <= 0 || mCameraPreviewHeight <= 0)) {
            return null
        }

        return VlParams(deservedVLNv21, rotateIrNv21)
    }

    private fun detectFaces(
        rotateVlNv21: ByteArray?,
        rotateIrNv21: ByteArray?,
        finalW: Int,
        finalH: Int
    ): ZkDetectInfo? {
        // With dual liveness on, both frames are non-null here, because takeParams rejected pairs
        // without IR.
        if (enableDualLiveness && rotateVlNv21 != null && rotateIrNv21 != null) {
            val zkDetectInfo = arrayOfNulls<ZkDetectInfo>(1)
            val dualDetectResult = ZkFaceManager.getInstance().detectFacesFromRGBIR(
                rotateVlNv21,
                rotateIrNv21,
                finalW,
                finalH,
                zkDetectInfo
            )

            // rebind the face service on -1004
            if (dualDetectResult == -1004) {
                ZkFaceManager.getInstance().bindService(context)
            } else if (dualDetectResult == 0) {
                // Only result 0 yields detection info; every other code ends in null below, which
                // run() handles like an empty scene.
                return zkDetectInfo[0]
            }
        } else if (rotateVlNv21 != null) {
            val zkDetectInfo = arrayOfNulls<ZkDetectInfo>(1)

            val detectFromNV21Result = ZkFaceManager.getInstance().detectFromNV21(
                rotateVlNv21,
                finalW,
                finalH,
                zkDetectInfo
            )

            // rebind the face service on -1004
            if (detectFromNV21Result == -1004) {
                ZkFaceManager.getInstance().bindService(context)
            } else if (detectFromNV21Result == 0) {
                return zkDetectInfo[0]
            }
        }
        return null
    }

    /**
     * Returns null when the detection has no message text, otherwise the RecognizeFace result.
     */
    private fun recognizeFace(zkDetectInfo: ZkDetectInfo): IdentifyInfo? {

        // ignore no face information
        if (zkDetectInfo.message == null || zkDetectInfo.message.isEmpty()) {
            return null
        }

        return recognizeFaceInstance.invoke(zkDetectInfo)
    }

    private fun recognizeFaces(
        zkDetectInfo: ZkDetectInfo,
        rotateVlNv21: ByteArray,
        finalW: Int,
        finalH: Int
    ) {
        // 人脸识别
        val faceArray = zkDetectInfo.face

        // No face: clearing the track id makes the next face that appears count as new, and the
        // loss is reported once.
        if (faceArray.isNullOrEmpty()) {
            lastTrackId.set(-1)
            if (faceDetected.get() == true) {
                faceDetected.set(false)
                listener?.onFaceIsNotLongerDetected()
            }
            return
        }

        //
        // Identify face
        //
        var pin: String? = null
        var identifyScore: Float? = null
        var livenessScore: Float? = null
        // One identification is made per frame, and only faceArray[0] is reported below.
        val identifyInfo = recognizeFace(zkDetectInfo)

        // Example: frames with trackId 7, 7, 9 carry pin and scores on the first and third only,
        // and nulls on the second, provided lastTrackId was set to 7 after the first send.
        if (identifyInfo != null) {
            //
            // Enviar el PIN y scores en un evento solo si la info del nuevo trackk es diferente del ultimo.
            //
            if (lastTrackId.get() != identifyInfo.trackId) {
                log.debug(javaClass, "New face detected ${identifyInfo.trackId}")
                pin = identifyInfo.pin
                identifyScore = identifyInfo.identifyScore
                livenessScore = identifyInfo.livenessScore
            } else {
                log.debug(javaClass, "same trackId sending null pin ${identifyInfo.trackId}")
            }

        }

        // TODO: Several faces can be detected if the user(s) are in front of the camera

        val face = faceArray[0]
        faceDetected(
            face, face.pose, pin, identifyScore, livenessScore,
            identifyInfo, rotateVlNv21, finalW, finalH
        )

    }

    private fun faceDetected(
        face: Face,
        pose: FacePose?,
        pin: String?,
        idScore: Float?,
        livenessScore: Float?,
        identifyInfo: IdentifyInfo?,
        rotateVlNv21: ByteArray,
        finalW: Int,
        finalH: Int
    ) {
        // Set before notifying, so a later empty frame triggers onFaceIsNotLongerDetected.
        faceDetected.set(true)

        // face detected Caller
        var send = listener?.onFaceDetected(
            face.rect,
            face.blur,
            pose?.roll,
            pose?.pitch,
            pose?.yaw,
            null,
            pin,
            idScore,
            livenessScore,
            FaceError.NO_ERROR
        ) ?: true

        //
        // Transmitir bitmap verificado
        //
        if (send) {
            // The listener's return value, or true when there is no listener, gates the verified
            // bitmap and the track id update. If it returns false, lastTrackId keeps its old
            // value, and the next frame with the same track sends pin and scores again.
            listener?.let {
                var bitmap =
                    ZkBitmapUtils.nv21ToBitmap(rotateVlNv21, finalW, finalH)
                if (bitmap != null) {
                    it.onFaceBitmaVerified(bitmap)
                }
            }
            identifyInfo?.let {
                lastTrackId.set(it.trackId)
            }
        }

        //
        // 人脸 Face Enroll
        //
        if (isEnrolling.get()) {
            // Runs on every frame while isEnrolling is set, whether or not the listener accepted
            // the event.
            enrollFaceInstance.invoke(
                face, identifyInfo, minIdentifyScore, rotateVlNv21,
                finalW, finalH, enrollListener
            )
        }

        if (enableRecognizeByTrackId) {
            ZkFaceManager.getInstance().resetTrackId(face.trackId)
        }

    }

    /**
     * Each round takes a frame pair, serves any photo request from the raw VL frame, runs
     * detection on copies of the frames, then reports or clears the face state. stopThread is
     * checked only between rounds, so a stop takes effect after the current frame finishes.
     */
    override fun run() {
        var oldVlNv21: ByteArray? = null
        var oldIrNv21: ByteArray? = null

        while (!stopThread.get()) {
            val params = takeParams()
            if (params == null) {
                continue
            }

            // takeParams never returns params with a null VL frame, so this assertion holds.
            val vlNv21 = params.vlNv21!!
            val irNv21 = params.irNv21

            // Detection works on these copies, while recognition and the bitmaps use the original
            // vlNv21 array.
            if (vlNv21.isNotEmpty()) {
                oldVlNv21 = ByteArray(vlNv21.size)
                System.arraycopy(vlNv21, 0, oldVlNv21, 0, vlNv21.size)
            }
            // oldIrNv21 is refreshed only when an IR frame arrived; otherwise it keeps the
            // previous copy. detectFaces reads it only in dual-liveness mode, where takeParams
            // ensures a fresh IR frame.
            if (irNv21 != null && irNv21.isNotEmpty()) {
                oldIrNv21 = ByteArray(irNv21.size)
                System.arraycopy(irNv21, 0, oldIrNv21, 0, irNv21.size)
            }

            //
            // Obtner width and height
            //
            var finalW = mCameraPreviewWidth
            // The size is read once per round, so all steps of one frame use the same width and
            // height.
            var finalH = mCameraPreviewHeight

            // Runs before detection, so a requested photo comes from this frame whether or not a
            // face is found.
            checkTakePhoto(params, finalW, finalH)

            //
            // Los resultados de de deservedVLNv21做人脸检测 and puese data
            //
            val zkDetectInfo = detectFaces(
                oldVlNv21,
                oldIrNv21,
                finalW, finalH
            )

            //
            // Transmitir detección de rostro
            //
            if (zkDetectInfo != null) {
                recognizeFaces(
                    zkDetectInfo,
                    vlNv21,
                    finalW,
                    finalH
                )
            } else {
                // Detection returned no info: the same reset as an empty face list in
                // recognizeFaces.
                lastTrackId.set(-1)
                if (faceDetected.get() == true) {
                    faceDetected.set(false)
                    listener?.onFaceIsNotLongerDetected()
                }
            }
        }

        log.info(javaClass, "face detect thread finish")
    }

    /**
     * The raw VL frame is converted only when a consumer exists. With neither onCapture nor
     * listener set, the bitmap stays null and the request waits.
     */
    private fun checkTakePhoto(params: VlParams, finalW: Int, finalH: Int) {
        // process take picture
        if (takePhoto.get() == true) {
            var bitmap: Bitmap? = null
            if (onCapture != null || listener != null) {
                bitmap = ZkBitmapUtils.nv21ToBitmap(
                    params.vlNv21,
                    finalW,
                    finalH
                )
            }
            // A frame that gives no bitmap leaves the request to the next frame.
            if (bitmap == null) return

            // When both onCapture and listener are set, both receive the same Bitmap object.
            onCapture?.let {
                scope.launch {
                    it(bitmap!!)
                }
                // Cleared right after launching, before the callback has run.
                takePhoto.set(false)
            }
            listener?.let {
                it.onSnapshot(bitmap!!)
                takePhoto.set(false)
            }
        }
    }
}
