/*
 * Declares the single handle returned by LcdkManager.connect, which calls connect() on it before
 * handing it back, so every capability from the bundled interfaces and the palm, face-palm and
 * face-template members declared here reach callers through one object. Two palm paths sit side by
 * side: a standard one opened by openPalmCamera or openFacePalmCamera, and a Jaldelor one started
 * by startPalmJaldelorCamera. Each path has its own enroll switch, listener, stop call and init
 * flag. Palm, face and pre-registered templates are accepted as either String or ByteArray under a
 * string key.
 */
package com.quanetia.android.lcdk

import android.app.Activity
import android.graphics.Bitmap
import android.view.KeyEvent
import android.widget.FrameLayout

import com.quanetia.android.lcdk.common.IFaceConfig
import com.quanetia.android.lcdk.data.IFacePalmListener
import com.quanetia.android.lcdk.data.IMcuServiceListener
import com.quanetia.android.lcdk.data.IPalmJaldelorListener
import com.quanetia.android.lcdk.data.IPalmListener
import com.quanetia.android.lcdk.data.IPalmServiceListener
import com.quanetia.android.lcdk.data.MacInterface
import com.quanetia.android.lcdk.data.PalmTemplate
import com.quanetia.android.lcdk.devices.common.IConnect
import com.quanetia.android.lcdk.devices.common.IDeviceFeatures
import com.quanetia.android.lcdk.devices.common.ILcdkAndroidEnv
import com.quanetia.android.lcdk.devices.common.ILcdkFace
import com.quanetia.android.lcdk.devices.common.ILcdkFinger
import com.quanetia.android.lcdk.devices.common.ILcdkMifare
import com.quanetia.android.lcdk.devices.common.ILcdkRfid
import com.quanetia.android.lcdk.devices.common.ILcdkRfidListener
import com.quanetia.android.lcdk.devices.common.ILcdkServicePackages
import com.quanetia.android.lcdk.devices.common.IMcu
import com.quanetia.android.lcdk.devices.common.IQr
import com.quanetia.android.lcdk.face.RectSurfaceView

/**
 * Main interface for the LCDK SDK.
 *
 * This interface defines the contract for all operations that can be performed
 * with the LCDK SDK. It aggregates functionality from various specialized interfaces
 * for different device capabilities such as face recognition, fingerprint scanning,
 * and card reading.
 *
 * The interface extends multiple capability interfaces, each providing a specific
 * set of related functions.
 *
 */
interface ILcdk: IConnect, IDeviceFeatures, ILcdkAndroidEnv, ILcdkFinger, ILcdkRfid, ILcdkRfidListener, ILcdkFace, IMcu,
    IQr, ILcdkServicePackages, ILcdkMifare
{
    fun processKeyBoardEvent(event: KeyEvent): Boolean



    fun enablePalmEnroll(value: Boolean)
    fun setPalmListener(listener: IPalmListener)
    var palmServiceListener: IPalmServiceListener?

    fun setFacePalmListener(listener: IFacePalmListener?)
    // enableIrCamera and enableFaceDualLiveness have defaults, but identfyFaceScore and both palm
    // quality scores that follow them do not. Callers must therefore pass those by name or give
    // every argument in order. The returned view is nullable.
    fun openFacePalmCamera(
        activity: Activity,
        tvCamera: FrameLayout,
        width: Int,
        height: Int,
        enableIrCamera: Boolean = false,
        identfyFaceScore: Float,
        enableFaceDualLiveness: Boolean = true,
        imagePalmQualityScore: Int,
        templatePalmQualityScore: Int
    ): RectSurfaceView?
    fun stopFacePalmCamera()
    fun applyPalmLicense()
    // Both the method and its callback are suspend functions, so it must be called from a
    // coroutine, and the Bitmap callback may itself suspend.
    suspend fun takeFacePalmCapture(onCapture: (suspend (Bitmap) -> Unit))
    // The two overloads differ only in template type, String or ByteArray, the same dual form used
    // for faces and pre-templates.
    fun registerPalm(id: String,template: String): Boolean
    fun registerPalm(id: String,template: ByteArray): Boolean
    fun unregisterPalm(id: String): Boolean
    fun getPalmList(): List<PalmTemplate>
    fun countPalms(): Int
    fun clearPalms()

    fun enablePalmJaldelorEnroll(value: Boolean)
    fun setPalmJaldelorListener(listener: IPalmJaldelorListener)
    fun startPalmJaldelorCamera(minScoreThreshold: Float)
    fun stopPalmJaldelorCamera()

    // No parameter here has a default, unlike openFacePalmCamera, so all seven arguments must be
    // supplied; the returned view is nullable.
    fun openPalmCamera(
        activity: Activity,
        tvCamera: FrameLayout,
        cameraWidth: Int,
        cameraHeight: Int,
        imageQualityScore: Int,
        templateQualityScore: Int,
        showIrCam: Boolean
    ): RectSurfaceView?
    fun stopPalmCamera()


    val isStandardPalmReaderInit: Boolean
    val isJaldelorPalmReaderInit: Boolean

    val isConnected: Boolean

    val isFingerprintReaderInit: Boolean
    val isCardInit: Boolean

    val palmAlgorithmVersion: String
    val palmServiceVersion: String
    val faceServiceVersion: String
    val faceSdkVersion: String
    val fingerprintServiceVersion: String
    val cardServiceVersion: String
    val mcuServiceVersion: String
    val qrServiceVersion: String
    val temperaturetServiceVersion: String
    val pushServiceVersion: String

    fun getMac(macInterface: MacInterface): String

    fun removeMcuListener(listener: IMcuServiceListener)

    // The result is nullable, so callers must handle the case where no template comes back for the
    // key.
    fun getRegisteredFaceTemplate(key: String): ByteArray?

    fun registerFace(key: String, template: String): Boolean

    fun registerFace(key: String, feature: ByteArray): Boolean
    fun unregisterFace(key: String): Boolean

    fun clearFaces(): Boolean

    fun getFaceTemplateFromBitmap(bmp: Bitmap, isForceExtract: Boolean): ByteArray?

    fun countFaces(): Int

    // This read-only, nullable property pairs with setFaceConfig, whose Boolean result reports
    // whether the write succeeded.
    val faceConfig: IFaceConfig?

    fun setFaceConfig(config: IFaceConfig): Boolean

    // Templates come either as Strings or as ByteArrays.
    fun registerPreTemplatesString(pin: String, listUt: List<String>): Boolean
    // This is the ByteArray counterpart of registerPreTemplatesString; both register a list of
    // templates under one pin in a single call.
    fun registerPreTemplates(pin: String, listUt: List<ByteArray>): Boolean

}
