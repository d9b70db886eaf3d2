/*
 * Presents the whole ILcdk device API as a single facade. Each call is forwarded to a
 * per-subsystem collaborator: the constructor supplies objects for connection, features, the MCU,
 * service package names, the Android environment, RFID, face, fingerprint, QR and Mifare, while
 * Koin injects use cases for palm, the face database, licensing and versions. Most methods only
 * log and pass arguments and results through unchanged; the ones with logic are the registration
 * helpers, the version getters that normalize through parseVersionNumber, and the
 * service-connection callbacks. The object registers itself with mcu as its IMcuServiceListener
 * and relays MCU connect and disconnect events to listeners kept in a map keyed by class name,
 * while palm service events update palmConnected and reach one palmServiceListener. Atomic flags
 * cache subsystem status, and background work such as palm licensing runs in lcdkScope on the
 * injected IO dispatcher.
 */
package com.quanetia.android.lcdk.devices.common

import android.app.Activity
import android.graphics.Bitmap
import android.os.Environment
import android.util.Base64
import android.view.KeyEvent
import android.widget.FrameLayout

import com.quanetia.android.core.interfaces.mifare.data.CardTypes
import com.quanetia.android.core.interfaces.mifare.data.DesfAuthKeyType
import com.quanetia.android.core.interfaces.mifare.data.DesfAuthMode
import com.quanetia.android.core.interfaces.mifare.data.DesfCryptoEnv
import com.quanetia.android.core.interfaces.mifare.data.EHFCardTypes
import com.quanetia.android.core.interfaces.mifare.data.ELFCardTypes
import com.quanetia.android.core.interfaces.mifare.data.EMifareClassicKeyType
import com.quanetia.android.lcdk.ILcdk
import com.quanetia.android.lcdk.common.IFaceConfig
import com.quanetia.android.lcdk.data.IFaceEnrollListener
import com.quanetia.android.lcdk.data.IFaceListener
import com.quanetia.android.lcdk.data.IFacePalmListener
import com.quanetia.android.lcdk.data.IFingerprintListener
import com.quanetia.android.lcdk.data.IMcuServiceListener
import com.quanetia.android.lcdk.data.IMifareListener
import com.quanetia.android.lcdk.data.IPalmJaldelorListener
import com.quanetia.android.lcdk.data.IPalmListener
import com.quanetia.android.lcdk.data.IPalmServiceListener
import com.quanetia.android.lcdk.data.IQrCodeScanListener
import com.quanetia.android.lcdk.data.IRfidListener
import com.quanetia.android.lcdk.data.IRs232Listener
import com.quanetia.android.lcdk.data.IRs485Listener
import com.quanetia.android.lcdk.data.IWiegandListener
import com.quanetia.android.lcdk.data.MacInterface
import com.quanetia.android.lcdk.data.PalmTemplate
import com.quanetia.android.lcdk.data.ZKDevice
import com.quanetia.android.lcdk.devices.g4pro.face.AddFace
import com.quanetia.android.lcdk.devices.g4pro.face.ClearFaces
import com.quanetia.android.lcdk.devices.g4pro.face.ConfigFace
import com.quanetia.android.lcdk.devices.g4pro.face.CountFace
import com.quanetia.android.lcdk.devices.g4pro.face.DelFace
import com.quanetia.android.lcdk.devices.g4pro.face.ExtractTemplateFromFaceBitmap
import com.quanetia.android.lcdk.devices.g4pro.face.FaceSdkVersion
import com.quanetia.android.lcdk.devices.g4pro.face.GetFace
import com.quanetia.android.lcdk.devices.g4pro.facepalm.FacePalmCameraManager
import com.quanetia.android.lcdk.devices.g4pro.palm.GetPalms
import com.quanetia.android.lcdk.devices.g4pro.palm.PalmCameraManager
import com.quanetia.android.lcdk.devices.g4pro.palm.PalmG4pro
import com.quanetia.android.lcdk.devices.g4pro.palm.PalmServiceListener
import com.quanetia.android.lcdk.devices.g4pro.palm.SetPalmLicense
import com.quanetia.android.lcdk.face.RectSurfaceView
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.GetMac
import com.quanetia.android.lcdk.usecases.android.GetPackageVersionName
import com.quanetia.android.lcdk.usecases.android.Trying
import com.quanetia.android.lcdk.usecases.usb.IsDeviceUsbPresent
import com.quanetia.android.lcdkcard.lib.LcdkCardManager
import com.quanetia.android.lcdkpushaidl.usecases.version.ParseVersionNumber
import com.quanetia.android.shellutils.usecases.KeyboardWedgeHelper

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Abstract base for device-specific managers: subclasses inherit every ILcdk method shown here
 * plus the protected injected use cases, scope and status flags. Because it also implements
 * IMcuServiceListener and IPalmServiceListener, it receives service callbacks itself and decides
 * which app listeners hear about them.
 */
abstract class LcdkManagerCommon(
    private val connect: IConnect,
    private val deviceFeatures: IDeviceFeatures,
    private val mcu: IMcu,
    private val servicePackages: ILcdkServicePackages,
    private val androidEnv: ILcdkAndroidEnv,
    private val rfid: ILcdkRfid,
    private val face: ILcdkFace,
    private val finger: ILcdkFinger,
    private val qr: IQr,
    private val mifare: ILcdkMifare
): IMcuServiceListener,IPalmServiceListener, KoinComponent, ILcdk {
    /**
     * Taken from the runtime object, so every log line names the concrete subclass rather than
     * this abstract base.
     */
    private val CLASS = javaClass

    /**
     * Runs the blocks in registerFace(String) and registerPreTemplatesString; whatever Boolean its
     * invokeb returns becomes their result, including when Base64 decoding throws inside the
     * block.
     */
    protected val trying: Trying by inject()
    /**
     * The same helper receives the RFID listener in setRfidListener and every key event in
     * processKeyBoardEvent, so both paths share one listener.
     */
    private val keyboardWedgeHelper: KeyboardWedgeHelper by inject()
    /**
     * Looked up under the "IODispatcher" qualifier and first read in init to build lcdkScope, so
     * that binding must exist in Koin before any subclass is constructed.
     */
    protected val ioDispatcher: CoroutineDispatcher by inject(qualifier = named("IODispatcher"))
    protected val getPackageVersionName: GetPackageVersionName by inject()
    /**
     * MCU listeners keyed by listener.javaClass.name, so there is at most one entry per class:
     * registering a second instance of the same class replaces the first. mutableMapOf keeps
     * insertion order, which is the order in which the connect and disconnect callbacks reach the
     * listeners.
     */
    protected var mcuServiceListener: MutableMap<String, IMcuServiceListener> = mutableMapOf()

    /**
     * Parent of every coroutine launched through lcdkScope; cancelling it cancels them all.
     * Because it is a plain Job, a child that fails with an uncaught exception also cancels it,
     * after which the scope starts nothing new.
     */
    val lcdkJob: CompletableJob
    val lcdkScope: CoroutineScope

    protected val palmListener: PalmServiceListener by inject()
    protected val palm: PalmG4pro by inject()
    /**
     * The single app-level palm service listener. The palm connect and disconnect callbacks below
     * forward to it only when it is non-null; assigning a new value replaces the old one.
     */
    override var palmServiceListener: IPalmServiceListener? = null
    protected val setPalmLicense: SetPalmLicense by inject()
    protected val log: ILog by inject()

    protected val getMac: GetMac by inject()
    protected val faceSdkVersionProvider: FaceSdkVersion by inject()
    protected val configFace: ConfigFace by inject()
    protected val addFace: AddFace by inject()
    protected val extractTemplateFromFaceBitmap: ExtractTemplateFromFaceBitmap by inject()
    protected val delFace: DelFace by inject()
    protected val getFace: GetFace by inject()
    protected val clearFaces: ClearFaces by inject()
    protected val countFace: CountFace by inject()

    protected val palmCameraManager: PalmCameraManager by inject()
    protected val facePalmCameraManager: FacePalmCameraManager by inject()

    protected val getPalms: GetPalms by inject()
    protected val isDeviceUsbPresent: IsDeviceUsbPresent by inject()

    /**
     * Normalizes raw version values before they are turned into strings by palmAlgorithmVersion,
     * faceSdkVersion and getFingerprintVersion.
     */
    private val parseVersionNumber: ParseVersionNumber by inject()

    //Status
    protected var mcuConnected: AtomicBoolean
    /**
     * In the code shown, palmConnected changes only in the palm service callbacks. fpConnected and
     * qrConnected are overwritten each time their getters run, and mcuConnected is cleared on MCU
     * disconnect.
     */
    protected var palmConnected: AtomicBoolean
    protected var qrConnected: AtomicBoolean
    protected var fpConnected: AtomicBoolean
    protected var rfidConnected: AtomicBoolean


    /**
     * Runs after the property initializers above, so resolving the injected ioDispatcher here is
     * valid. Every status flag starts false until a callback or getter changes it.
     */
    init {
        lcdkJob = Job()
        lcdkScope = CoroutineScope(ioDispatcher + lcdkJob)
        mcuConnected = AtomicBoolean(false)
        palmConnected = AtomicBoolean(false)
        qrConnected = AtomicBoolean(false)
        fpConnected = AtomicBoolean(false)
        rfidConnected = AtomicBoolean(false)
    }

    override fun deviceRequiresStoragePermission(): Boolean = deviceFeatures.deviceRequiresStoragePermission()

    /**
     * The MCU listener is set before connecting, so any MCU service callback raised during connect
     * already has this object as its target. The return only passes through connect.connect()'s
     * Unit.
     */
    override fun connect() {
        mcu.setMcuListener(this)
        return connect.connect()
    }

    override fun isDeviceMobile(): Boolean {
        return deviceFeatures.isDeviceMobile()
    }

    override fun isDynamicCardConfigSupported(): Boolean {
        return deviceFeatures.isDynamicCardConfigSupported()
    }

    override fun isEthernetSupported(): Boolean {
        return deviceFeatures.isEthernetSupported()
    }

    /**
     * Hands the same listener to rfid and to the keyboard wedge helper, so card reads from either
     * source reach one listener. Passing null clears it in both places.
     */
    override fun setRfidListener(listener: IRfidListener?) {
        rfid.setRfidListener(listener)
        keyboardWedgeHelper.rfidListener = listener
    }

    override fun isFingerprintInit(): Boolean {
        return finger.isFingerprintInit()
    }

    /**
     * Reads only the cached MCU flag and never queries mcu. onServiceMcuDisconnected sets it to
     * false.
     */
    override val isConnected: Boolean get() {
        return mcuConnected.get()
    }

    /**
     * The Boolean comes straight from configFace.put; the config is logged through its toString
     * before it is stored.
     */
    override fun setFaceConfig(config: IFaceConfig): Boolean {
        log.info(CLASS, "setFaceConfig $config")
        return configFace.put(config)
    }

    override val faceConfig: IFaceConfig? get() {
        log.info(CLASS, "getFaceConfig")
        return configFace.get()
    }

    /**
     * Removal is by class name, not by instance: any object of a registered class removes that
     * class's stored entry, even if it is a different instance, and an unregistered class is a
     * no-op.
     */
    override fun removeMcuListener(listener: IMcuServiceListener) {
        log.info(CLASS, "removeMcuListener: $listener")
        if (mcuServiceListener.containsKey(listener.javaClass.name)) {
            mcuServiceListener.remove(listener.javaClass.name)
        }
    }

    /**
     * Only palmCameraManager receives this listener; events from the combined face-palm camera go
     * to the listener given in setFacePalmListener instead.
     */
    override fun setPalmListener(listener: IPalmListener) {
        log.info(CLASS, "setPalmListener")
        palmCameraManager.palmListener = listener
    }

    override fun setQrListener(listener: IQrCodeScanListener?) {
        log.info(CLASS, "setQrListener $listener")
        qr.setQrListener(listener)
    }

    override fun setFingerprintListener(listener: IFingerprintListener?) {
        log.info(CLASS, "setFingerprintListener $listener")
        finger.setFingerprintListener(listener)
    }

    /**
     * Returns the bytes getFace reports for key, or null when getFace returns null.
     */
    override fun getRegisteredFaceTemplate(key: String): ByteArray? {
        log.info(CLASS, "getFace")
        return getFace(key)
    }

    override fun clearFaces(): Boolean {
        log.info(CLASS, "clearFaces")
        return clearFaces.invoke()
    }

    override fun countFaces(): Int {
        log.info(CLASS, "countFaces")
        return countFace.invoke()
    }

    override fun openFacePalmCamera(
        activity: Activity,
        tvCamera: FrameLayout,
        width: Int,
        height: Int
    ,enableIrCamera: Boolean, identfyFaceScore:Float, enableFaceDualLiveness:Boolean, imagePalmQualityScore: Int, templatePalmQualityScore: Int): RectSurfaceView? {
        log.info(CLASS, "openCamera")
        // Caller arguments are passed through in order, except that the fixed values 270 and 90
        // are inserted before width and height; the view returned, possibly null, is whatever
        // facePalmCameraManager creates.
        return facePalmCameraManager(activity, tvCamera, 270, 90, width, height, enableIrCamera, identfyFaceScore, enableFaceDualLiveness, imagePalmQualityScore, templatePalmQualityScore)
    }

    override fun openFaceCamera(activity: Activity, tvCamera: FrameLayout,
                                minIdentfyScore: Float, enableIrCamera: Boolean, enableDualLiveness: Boolean, cameraWidth: Int, cameraHeight: Int): RectSurfaceView? {
        // Unlike openFacePalmCamera, this goes through the face collaborator, adds no fixed
        // arguments and writes no log line.
        return face.openFaceCamera(activity, tvCamera, minIdentfyScore, enableIrCamera, enableDualLiveness, cameraWidth, cameraHeight)
    }

    override fun setFaceListener(listener: IFaceListener?) {
        face.setFaceListener(listener)
    }

    override fun setFaceEnrollListener(enrollListener: IFaceEnrollListener?) {
        face.setFaceEnrollListener(enrollListener)
    }

    override fun stopFaceCamera() {
        face.stopFaceCamera()
    }

    override fun enableFaceEnroll(value: Boolean) {
        face.enableFaceEnroll(value)
    }

    override fun takeCameraSnapShot() {
        face.takeCameraSnapShot()
    }

    override fun setFacePalmListener(listener: IFacePalmListener?) {
        log.info(CLASS, "setFacePalmListener")
        facePalmCameraManager.setFacePalmListener(listener)
    }

    /**
     * A null from the extractor is logged as a bad-quality image and then returned unchanged, so
     * callers must check for null. isForceExtract is passed through as given.
     */
    override fun getFaceTemplateFromBitmap(bmp: Bitmap, isForceExtract: Boolean): ByteArray? {
        log.info(CLASS, "setFaceEnrollListener")
        val template = extractTemplateFromFaceBitmap(bmp, isForceExtract)
        if (template == null)
            log.info(CLASS, "getFaceTemplateFromBitmap -> bad quality image")
        return template
    }

    override fun stopFacePalmCamera() {
        log.info(CLASS, "stopFacePalmCamera")
        facePalmCameraManager.stop()
    }

    override fun isMcuInitAndSupported(): Boolean {
        log.info(CLASS, "isMcuInit")
        return mcu.isMcuInitAndSupported()
    }

    /**
     * Suspends until facePalmCameraManager has finished; onCapture is handed over unchanged and
     * may itself suspend.
     */
    override suspend fun takeFacePalmCapture(onCapture: suspend (Bitmap) -> Unit) {
        log.info(CLASS, "takeCameraSnapShot")
        return facePalmCameraManager.takeFacePalmCapture(onCapture)
    }

    override fun setWiegandListener(listener: IWiegandListener?) {
        log.info(CLASS, "setWiegandListener")
        mcu.setWiegandListener(listener)
    }

    override fun setRs232Listener(listener: IRs232Listener?) {
        log.info(CLASS, "setRs232Listener")
        mcu.setRs232Listener(listener)
    }

    override fun setRs485Listener(listener: IRs485Listener?) {
        log.info(CLASS, "setRs485Listener")
        mcu.setRs485Listener(listener)
    }

    /**
     * Queries finger on every read and stores the answer in fpConnected before returning it, so
     * the flag holds the result of the most recent check.
     */
    override val isFingerprintReaderInit: Boolean get() {
        fpConnected.set(finger.isFingerprintInit())
        log.info(CLASS, "isFingerprintReaderInit: ${fpConnected.get()}")
        return fpConnected.get()
    }

    /**
     * Unlike the fingerprint getter, this does not query palm: it reports the flag maintained by
     * onServicePalmConnected and onServicePalmDisconnected.
     */
    override val isStandardPalmReaderInit: Boolean get() {
        val connected = palmConnected.get()
        log.info(CLASS, "isStandardPalmReaderInit: $connected")
        return connected
    }

    /**
     * Always false here; the Jaldelor camera methods further down only write warning logs.
     */
    override val isJaldelorPalmReaderInit: Boolean get() {
        log.info(CLASS, "isJaldelorPalmReaderInit: false")
        return false
    }

    /**
     * Refreshes qrConnected from qr on every call, so the flag reflects the last check; the
     * returned value is the flag just stored.
     */
    override fun isQrInit(): Boolean {
        qrConnected.set( qr.isQrInit() )
        val connected = qrConnected.get()
        log.info(CLASS, "isQrInit: $connected")
        return qrConnected.get()
    }

    /**
     * Reports the cached rfidConnected flag without asking rfid.
     */
    override val isCardInit: Boolean get() {
        val connected = rfidConnected.get()
        log.info(CLASS, "isCardInit: $connected")
        return connected
    }

    /**
     * The raw version from palm goes through parseVersionNumber, and the string form of that
     * result is returned.
     */
    override val palmAlgorithmVersion: String get() {
        log.info(CLASS, "getPalmtAlgorithmVersion")
        return parseVersionNumber( palm.getVersion() ).toString()
    }

    /**
     * Each service-version getter gets a package name from servicePackages and returns
     * getPackageVersionName's result for it as given; unlike the SDK version getters, none of them
     * goes through parseVersionNumber.
     */
    override val mcuServiceVersion: String get() {
        log.info(CLASS, "getMcuServiceVersion")
        return getPackageVersionName( servicePackages.getMcuServicePackageName() )
    }

    override val fingerprintServiceVersion: String get() {
        log.info(CLASS, "getFingerprintServiceVersion")
        return getPackageVersionName( servicePackages.getFingerPrintServicePackageName() )
    }

    override val palmServiceVersion: String get() {
        log.info(CLASS, "getPalmtServiceVersion")
        return getPackageVersionName( servicePackages.getPalmServicePackageName() )
    }

    override val temperaturetServiceVersion: String get() {
        log.info(CLASS, "getTemperaturetServiceVersion")
        return getPackageVersionName( servicePackages.getTemperatureServicePackageName() )
    }

    override val cardServiceVersion: String get() {
        log.info(CLASS, "getCardServiceVersion")
        return getPackageVersionName( servicePackages.getCardServicePackageName() )
    }

    override val qrServiceVersion: String get() {
        log.info(CLASS, "getQrServiceVersion")
        return getPackageVersionName( servicePackages.getQrServicePackageName() )
    }

    override val faceServiceVersion: String get() {
        log.info(CLASS, "getFaceServiceVersion")
        return getPackageVersionName( servicePackages.getFaceServicePackageName() )
    }

    override val pushServiceVersion: String get() {
        log.info(CLASS, "getPushServiceVersion")
        return getPackageVersionName(servicePackages.getPushServicePackageName())
    }

    /**
     * Same normalization as palmAlgorithmVersion, applied to the face SDK version provider's
     * output.
     */
    override val faceSdkVersion: String get() {
        log.info(CLASS, "getFaceSdkVersion")
        return parseVersionNumber(faceSdkVersionProvider()).toString()
    }

    /**
     * Returns at once; the license work runs later in lcdkScope. It repeats the license step of
     * onServicePalmConnected but does not notify palmServiceListener.
     */
    override fun applyPalmLicense() {
        log.info(CLASS, "applyPalmLicense")
        lcdkScope.launch(ioDispatcher) {
            val fileLicensePath =
                "${Environment.getExternalStorageDirectory()}/${getMac.invoke(MacInterface.ETH0).replace(":", "_")}_palm6000.dat"
            log.info(CLASS, "File license path: $fileLicensePath")
            setPalmLicense(fileLicensePath)
        }
    }

    /**
     * Relays the event to every stored listener in map order; a listener that throws stops
     * delivery to the ones after it.
     */
    override fun onServiceMcuConnected() {
        for (l in mcuServiceListener.values){
            l.onServiceMcuConnected()
        }
    }

    /**
     * The flag is cleared before listeners run, so a listener that reads isConnected during the
     * callback already sees false.
     */
    override fun onServiceMcuDisconnected() {
        log.info(CLASS, "onServiceMcuDisconnected")
        mcuConnected.set(false)

        for (l in mcuServiceListener.values){
            l.onServiceMcuDisconnected()
        }
    }

    /**
     * The flag is set synchronously, so isStandardPalmReaderInit reports true even before
     * licensing has finished.
     */
    override fun onServicePalmConnected() {
        log.info(CLASS, "onServicePalmConnected")
        palmConnected.set(true)
        // The license step and the listener notification run in one coroutine, so this callback
        // returns before either happens. palmServiceListener hears about the connection only after
        // setPalmLicense returns, and not at all if that call throws.
        lcdkScope.launch(ioDispatcher) {
            val fileLicensePath =
                "${Environment.getExternalStorageDirectory()}/${getMac.invoke(MacInterface.ETH0).replace(":", "_")}_palm6000.dat"
            log.info(CLASS, "File license path: $fileLicensePath")
            setPalmLicense(fileLicensePath)
            palmServiceListener?.onServicePalmConnected()
        }
    }

    /**
     * Unlike the connect path, the flag change and the listener notification both happen
     * synchronously on the caller's thread.
     */
    override fun onServicePalmDisconnected() {
        log.info(CLASS, "onServicePalmDisconnected")
        palmConnected.set(false)
        palmServiceListener?.onServicePalmDisconnected()
    }

    override fun openPalmCamera(
        activity: Activity,
        tvCamera: FrameLayout,
        cameraWidth: Int,
        cameraHeight: Int,
        imageQualityScore: Int,
        templateQualityScore: Int,
        showIrCam: Boolean
    ): RectSurfaceView? {
        log.info(CLASS, "openPalmCamera")
        // Arguments pass to palmCameraManager in the caller's order; the returned view may be
        // null.
        return palmCameraManager(activity, tvCamera, cameraWidth, cameraHeight, imageQualityScore, templateQualityScore, showIrCam)
    }

    override fun countPalms(): Int {
        log.info(CLASS, "countPalms")
        // The count comes directly from palm, while getPalmList goes through the GetPalms use
        // case.
        return palm.getCount()
    }

    override fun getPalmList(): List<PalmTemplate> {
        log.info(CLASS, "getPalmList")
        return getPalms.invoke()
    }

    /**
     * The list is read once, and each entry is removed with unregisterPalm. An empty list deletes
     * nothing. Per-template results are not collected, so the caller gets no failure signal.
     */
    override fun clearPalms() {
        log.info(CLASS, "clearPalms")
        getPalms.invoke().forEach {
            unregisterPalm(it.pin)
        }
    }

    override fun stopPalmCamera() {
        log.info(CLASS, "stopPalmCamera")
        palmCameraManager.stop()
    }

    /**
     * Sets the enroll state on both camera managers, so the setting applies whichever palm-capable
     * camera is open.
     */
    override fun enablePalmEnroll(value: Boolean) {
        log.info(CLASS, "enablePalmEnroll")
        palmCameraManager.enableEnroll(value)
        facePalmCameraManager.enableEnrollPalm(value)
    }

    override fun getMac(macInterface: MacInterface): String {
        log.info(CLASS, "getMac")
        // Shares its name with the injected getMac use case; the explicit invoke call makes it
        // clear that the use case, not this method, is called.
        return getMac.invoke(macInterface)
    }

    override fun registerFace(key: String, template: String): Boolean {
        // Base64 NO_WRAP decoding throws IllegalArgumentException on malformed input; that happens
        // inside the block given to trying.invokeb, whose Boolean becomes the result, so addFace
        // is never reached for bad text.
        return trying.invokeb(CLASS, "registerFace") {
            val tmp = Base64.decode(template, Base64.NO_WRAP)
            addFace.invoke(key, tmp)
        }
    }

    /**
     * The byte-array overload has no trying wrapper, so an exception from addFace reaches the
     * caller.
     */
    override fun registerFace(key: String, feature: ByteArray): Boolean {
        log.info(CLASS, "registerFace")
        return addFace.invoke(key, feature)
    }

    override fun unregisterFace(key: String): Boolean {
        log.info(CLASS, "unRegisterFace")
        return delFace.invoke(key)
    }

    override fun registerPalm(id: String, template: ByteArray): Boolean {
        log.info(CLASS, "registerPalm")
        // The byte-array path makes a single palm.registerPalm call, while the String overload
        // below makes two separate calls.
        return palm.registerPalm(id, template)
    }

    /**
     * Both calls always run, because each result is computed before the && is evaluated. A status
     * of 0 counts as success. For example, if insertTemplate2Db returns 0 and addTemplate returns
     * -1, the result is false even though the database insert has already been made.
     */
    override fun registerPalm(id: String, template: String): Boolean {
        log.info(CLASS, "registerPalm")
        val dbInserted = palm.insertTemplate2Db(id, template) == 0
        val templateAdded = palm.addTemplate(id, template) == 0
        return dbInserted && templateAdded
    }

    /**
     * Both deletions always run and each must return 0 for true; for example, a PIN missing from
     * only one store yields false while the other deletion has still been attempted.
     */
    override fun unregisterPalm(id: String): Boolean {
        log.info(CLASS, "unregisterPalm")
        val dbDeleted = palm.deleteTemplate2Db(id) == 0
        val templateDeleted = palm.deleteTemplate(id) == 0
        return dbDeleted && templateDeleted
    }

    /**
     * The card-configuration getters and setters below pass straight through to rfid; each setter
     * returns rfid's Int status unchanged.
     */
    override fun getCardConfigEnableRevert(): Boolean {
        return rfid.getCardConfigEnableRevert()
    }

    override fun cardConfigEnableRevert(enabled: Boolean): Int {
        return rfid.cardConfigEnableRevert(enabled)
    }

    override fun getCardConfigEnableHex(): Boolean {
        return rfid.getCardConfigEnableHex()
    }

    override fun cardConfigEnableHex(enabled: Boolean): Int {
        return rfid.cardConfigEnableHex(enabled)
    }

    override fun getCardConfigStartPosition(): Int {
        return rfid.getCardConfigStartPosition()
    }

    override fun cardConfigStartPosition(value: Int): Int {
        return rfid.cardConfigStartPosition(value)
    }

    override fun getCardConfigLenght(): Int {
        return rfid.getCardConfigLenght()
    }

    override fun cardConfigLenght(value: Int): Int {
        return rfid.cardConfigLenght(value)
    }

    override fun getCardConfigEnabled(): Boolean {
        return rfid.getCardConfigEnabled()
    }

    override fun cardConfigEnabled(enabled: Boolean): Int {
        return rfid.cardConfigEnabled(enabled)
    }

    /**
     * The templates go to palm as given, without decoding.
     */
    override fun registerPreTemplates(pin: String, listUt: List<ByteArray>): Boolean {
        log.info(CLASS, "registerPreTemplates")
        return palm.registerPreTemplates(pin, listUt)
    }

    /**
     * Every string is decoded before palm is called, so one malformed entry throws inside the
     * trying block and none of the list is registered.
     */
    override fun registerPreTemplatesString(pin: String, listUt: List<String>): Boolean {
        return trying.invokeb(CLASS, "registerPreTemplates") {
            palm.registerPreTemplates(pin, listUt.map { Base64.decode(it, Base64.NO_WRAP) })
        }
    }

    /**
     * The four Jaldelor methods do nothing beyond a warning log, consistent with
     * isJaldelorPalmReaderInit returning false.
     */
    override fun startPalmJaldelorCamera(minScoreThreshold: Float) {
        log.warn(CLASS, "startPalmJaldelorCamera")
    }

    override fun setPalmJaldelorListener(listener: IPalmJaldelorListener) {
        log.warn(CLASS, "setPalmJaldelorListener")
    }

    override fun stopPalmJaldelorCamera() {
        log.warn(CLASS, "stopPalmJaldelorCamera")
    }

    override fun enablePalmJaldelorEnroll(value: Boolean) {
        log.warn(CLASS, "enablePalmJaldelorEnroll")
    }

    /**
     * The Boolean returned is the wedge helper's answer for this event; it uses the listener given
     * in setRfidListener.
     */
    override fun processKeyBoardEvent(event: KeyEvent): Boolean {
        return keyboardWedgeHelper(event)
    }

    override fun isFaceRecognitionSupported(): Boolean {
        return deviceFeatures.isFaceRecognitionSupported()
    }


    /**
     * The MCU methods below log, then delegate to mcu and return its result.
     */
    override fun getMcuSDKVersion(): String {
        log.info(CLASS, "getMcuSDKVersion")
        return mcu.getMcuSDKVersion()
    }

    override fun setUSBPower(state: Boolean): Boolean {
        log.info(CLASS, "setUSBPower: $state")
        return mcu.setUSBPower(state)
    }

    override fun getMCUVersion(): String {
        log.info(CLASS, "getMCUVersion")
        return mcu.getMCUVersion()
    }

    override fun getSerialNumber(): String {
        log.info(CLASS, "getSerialNumber")
        return mcu.getSerialNumber()
    }

    override fun getButton1Status(): Boolean {
        log.info(CLASS, "getButton1Status")
        return mcu.getButton1Status()
    }

    override fun getButton2Status(): Boolean {
        log.info(CLASS, "getButton2Status")
        return mcu.getButton2Status()
    }

    override fun getSensor1Status(): Boolean {
        log.info(CLASS, "getSensor1Status")
        return mcu.getSensor1Status()
    }

    override fun getAuxInputStatus(): Boolean {
        log.info(CLASS, "getAuxInputStatus")
        return mcu.getAuxInputStatus()
    }

    override fun alarmKey(): Boolean {
        log.info(CLASS, "alarmKey")
        return mcu.alarmKey()
    }

    override fun infraredLight(enabled: Boolean): Boolean {
        log.info(CLASS, "infraredLight")
        return mcu.infraredLight(enabled)
    }

    override fun ledLight(enabled: Boolean): Boolean {
        log.info(CLASS, "ledLight")
        return mcu.ledLight(enabled)
    }

    /**
     * The no-argument lock1 and alarm overloads call mcu without a state; the Boolean overloads
     * pass the requested state.
     */
    override fun lock1(): Boolean {
        log.info(CLASS, "lock1")
        return mcu.lock1()
    }

    override fun lock1(enabled: Boolean): Boolean {
        log.info(CLASS, "lock1")
        // USB power is switched to the same state before the lock command. Its result is
        // discarded, so the return value reflects only mcu.lock1(enabled).
        mcu.setUSBPower(enabled)
        return mcu.lock1(enabled)
    }

    override fun alarm(): Boolean {
        log.info(CLASS, "alarm")
        return mcu.alarm()
    }

    override fun alarm(enabled: Boolean): Boolean {
        log.info(CLASS, "alarm")
        return mcu.alarm(enabled)
    }

    /**
     * The listener registration made in connect and setMcuListener is not repeated here.
     */
    override fun reconnectMcu() {
        log.info(CLASS, "reconnect")
        mcu.reconnectMcu()
    }

    /**
     * The package-name getters return servicePackages' values unchanged; the version getters above
     * look up the same names.
     */
    override fun getFaceServicePackageName(): String {
        return servicePackages.getFaceServicePackageName()
    }

    override fun getFingerPrintServicePackageName(): String {
        return servicePackages.getFingerPrintServicePackageName()
    }

    override fun getMcuServicePackageName(): String {
        return servicePackages.getMcuServicePackageName()
    }

    override fun getQrServicePackageName(): String {
        return servicePackages.getQrServicePackageName()
    }

    override fun getTemperatureServicePackageName(): String {
        return servicePackages.getTemperatureServicePackageName()
    }

    override fun getPalmServicePackageName(): String {
        return servicePackages.getPalmServicePackageName()
    }

    override fun getCardServicePackageName(): String {
        return servicePackages.getCardServicePackageName()
    }

    /**
     * The Mifare, DESFire and tag-type methods below pass arguments and results straight through
     * to mifare; the setters return mifare's Unit.
     */
    override fun isMifareModuleSupported(): Boolean {
        return mifare.isMifareModuleSupported()
    }

    override fun setMifareListener(listener: IMifareListener?) {
        mifare.setMifareListener(listener)
    }

    override fun getDesfireApplicationId(): String {
        return mifare.getDesfireApplicationId()
    }

    override fun setDesfireApplicationId(value: String) {
        return mifare.setDesfireApplicationId(value)
    }

    override fun getDesfireKeyIndex(): Int {
        return mifare.getDesfireKeyIndex()
    }

    override fun setDesfireKeyIndex(value: Int) {
        return mifare.setDesfireKeyIndex(value)
    }

    override fun getDesfireAuthKey(): String {
        return mifare.getDesfireAuthKey()
    }

    override fun setDesfireAuthKey(value: String) {
        return mifare.setDesfireAuthKey(value)
    }

    override fun getDesfireKeyType(): Int {
        return mifare.getDesfireKeyType()
    }

    override fun setDesfireKeyType(value: Int) {
        return mifare.setDesfireKeyType(value)
    }

    override fun getDesfireFileNum(): Int {
        return mifare.getDesfireFileNum()
    }

    override fun setDesfireFileNum(value: Int) {
        return mifare.setDesfireFileNum(value)
    }

    override fun getDesfireCommSet(): Int {
        return mifare.getDesfireCommSet()
    }

    override fun setDesfireCommSet(value: Int) {
        return mifare.setDesfireCommSet(value)
    }

    override fun getDesfireOffset(): Int {
        return mifare.getDesfireOffset()
    }

    override fun setDesfireOffset(value: Int) {
        return mifare.setDesfireOffset(value)
    }

    override fun getDesfireByteCount(): Int {
        return mifare.getDesfireByteCount()
    }

    override fun setDesfireByteCount(value: Int) {
        return mifare.setDesfireByteCount(value)
    }

    override fun getDesfireCryptoEnv(): Int {
        return mifare.getDesfireCryptoEnv()
    }

    override fun setDesfireCryptoEnv(value: Int) {
        return mifare.setDesfireCryptoEnv(value)
    }

    override fun getDesfireAuthMode(): Int {
        return mifare.getDesfireAuthMode()
    }

    override fun setDesfireAuthMode(value: Int) {
        return mifare.setDesfireAuthMode(value)
    }

    /**
     * These three only start or cancel the behavior in mifare; no state is kept here.
     */
    override fun writeDesfireWhenFingerprintIsDetected() {
        return mifare.writeDesfireWhenFingerprintIsDetected()
    }

    override fun readDesfireWhenFingerprintIsDetected() {
        return mifare.readDesfireWhenFingerprintIsDetected()
    }

    override fun cancelDesfireReadWriteWhenFingerprintIsDetected() {
        return mifare.cancelDesfireReadWriteWhenFingerprintIsDetected()
    }

    override fun getMifareKey(): String {
        return mifare.getMifareKey()
    }

    override fun setMifareKey(value: String) {
        return mifare.setMifareKey(value)
    }

    override fun getMifareKeyType(): Int {
        return mifare.getMifareKeyType()
    }

    override fun setMifareKeyType(value: Int) {
        return mifare.setMifareKeyType(value)
    }

    override fun getMifareSector(): Int {
        return mifare.getMifareSector()
    }

    override fun setMifareSector(value: Int) {
        return mifare.setMifareSector(value)
    }

    override fun getMifareBlock(): Int {
        return mifare.getMifareBlock()
    }

    override fun setMifareBlock(value: Int) {
        return mifare.setMifareBlock(value)
    }

    override fun getMifareOffset(): Int {
        return mifare.getMifareOffset()
    }

    override fun setMifareOffset(value: Int) {
        return mifare.setMifareOffset(value)
    }

    override fun getMifareByteCount(): Int {
        return mifare.getMifareByteCount()
    }

    override fun setMifareByteCount(value: Int) {
        return mifare.setMifareByteCount(value)
    }

    override fun getOutputHexEnabled(): Boolean {
        return mifare.getOutputHexEnabled()
    }

    override fun setOutputHexEnabled(value: Boolean) {
        return mifare.setOutputHexEnabled(value)
    }

    override fun getOutputReverseByteEnabled(): Boolean {
        return mifare.getOutputReverseByteEnabled()
    }

    override fun setOutputReverseByteEnabled(value: Boolean) {
        return mifare.setOutputReverseByteEnabled(value)
    }

    /**
     * getTagTypes and getSupportedTagTypes both come from mifare; setTagTypes passes its two lists
     * through unchanged and returns mifare's Boolean.
     */
    override fun getTagTypes(): CardTypes {
        return mifare.getTagTypes()
    }

    override fun getSupportedTagTypes(): CardTypes {
        return mifare.getSupportedTagTypes()
    }

    override fun setTagTypes(lfCardTypes: List<ELFCardTypes>, hfCardTypes: List<EHFCardTypes>): Boolean {
        return mifare.setTagTypes(lfCardTypes, hfCardTypes)
    }

    override fun desfireReadData(
        desfCryptoEnv: DesfCryptoEnv,
        desfAuthKeyType: DesfAuthKeyType,
        desfAuthMode: DesfAuthMode,
        applicationId: String,
        authKey: String,
        fileIndex: Int,
        offset: Int,
        len: Int
    ): LcdkCardManager.MifareReadData {
        // The explicit crypto, key and file arguments are sent as given; the stored DESFire
        // settings above are not read here.
        return mifare.desfireReadData(desfCryptoEnv, desfAuthKeyType, desfAuthMode, applicationId, authKey, fileIndex, offset, len)
    }

    override fun desfireFormatAndWrite(
        desfCryptoEnv: DesfCryptoEnv,
        desfAuthKeyType: DesfAuthKeyType,
        desfAuthMode: DesfAuthMode,
        applicationId: String,
        authKey: String,
        fileNum: Int,
        len: Int,
        data: ByteArray
    ): LcdkCardManager.MifareWriteData {
        return mifare.desfireFormatAndWrite(desfCryptoEnv, desfAuthKeyType, desfAuthMode, applicationId, authKey, fileNum, len, data)
    }

    override fun mifareClassicReadData(
        key: String,
        keyType: EMifareClassicKeyType,
        sector: Int,
        block: Int,
        offset: Int,
        len: Int
    ): String {
        // The key is passed as a String and the result returned unchanged.
        return mifare.mifareClassicReadData(key, keyType, sector, block, offset, len)
    }

    override fun mifareClassicReadValueData(
        key: String,
        keyType: EMifareClassicKeyType,
        sector: Int,
        block: Int
    ): Int? {
        // Returns null when mifare does, so callers must handle a missing value.
        return mifare.mifareClassicReadValueData(key, keyType, sector, block)
    }

    override fun mifareClassicWriteData(
        key: String,
        keyType: EMifareClassicKeyType,
        sector: Int,
        block: Int,
        data: ByteArray
    ): String {
        return mifare.mifareClassicWriteData(key, keyType, sector, block, data)
    }

    override fun mifareClassicWriteValueData(
        key: String,
        keyType: EMifareClassicKeyType,
        sector: Int,
        block: Int,
        value: Int
    ): Boolean {
        return mifare.mifareClassicWriteValueData(key, keyType, sector, block, value)
    }

    override fun mifareClassicIncrementValueData(
        key: String,
        keyType: EMifareClassicKeyType,
        sector: Int,
        block: Int,
        value: Int
    ): Boolean {
        return mifare.mifareClassicIncrementValueData(key, keyType, sector, block, value)
    }

    override fun mifareClassicDecrementValueData(
        key: String,
        keyType: EMifareClassicKeyType,
        sector: Int,
        block: Int,
        value: Int
    ): Boolean {
        return mifare.mifareClassicDecrementValueData(key, keyType, sector, block, value)
    }

    override fun readTag(): String {
        return mifare.readTag()
    }

    /**
     * The Wiegand and serial settings are passed to mcu unconverted.
     */
    override fun setWiegandOutProperty(bitsCount: Int, pulseWidth: Int, pulseInterval: Int): Boolean {
        log.info(CLASS, "setWiegandOutProperty")
        return mcu.setWiegandOutProperty(bitsCount, pulseWidth, pulseInterval)
    }

    override fun setRS232Properties(baudrate: Int, databits: Int, stopbits: Int, parity: Int): Boolean {
        log.info(CLASS, "setRS232Properties")
        return mcu.setRS232Properties(baudrate, databits, stopbits, parity)
    }

    override fun setRS485Properties(baudrate: Int, databits: Int, stopbits: Int, parity: Int): Boolean {
        log.info(CLASS, "setRS485Properties")
        return mcu.setRS485Properties(baudrate, databits, stopbits, parity)
    }

    /**
     * The Wiegand, RS232 and RS485 send methods forward the raw bytes and return mcu's Boolean.
     */
    override fun sentWiegandData(data: ByteArray): Boolean {
        log.info(CLASS, "sentWiegandData")
        return mcu.sentWiegandData(data)
    }

    override fun sentRS232Data(data: ByteArray): Boolean {
        log.info(CLASS, "sentRS232Data")
        return mcu.sentRS232Data(data)
    }

    override fun sentRS485Data(data: ByteArray): Boolean {
        log.info(CLASS, "sentRS485Data")
        return mcu.sentRS485Data(data)
    }

    /**
     * The Android environment methods below forward to androidEnv with no logging.
     */
    override fun openAndroidTimeSettings() {
        androidEnv.openAndroidTimeSettings()
    }

    override fun openAndroidDeveloperOptions() {
        androidEnv.openAndroidDeveloperOptions()
    }

    override fun openAndroidLauncher() {
        androidEnv.openAndroidLauncher()
    }

    override fun openAndroidWifiSettings() {
        androidEnv.openAndroidWifiSettings()
    }

    override fun openAndroidMobileNetworkSettings() {
        androidEnv.openAndroidMobileNetworkSettings()
    }

    override fun openAndroidEthernetNetworkSettings() {
        androidEnv.openAndroidEthernetNetworkSettings()
    }

    override fun hideSystemUI() {
        androidEnv.hideSystemUI()
    }

    override fun showSystemUI() {
        androidEnv.showSystemUI()
    }

    override fun reboot() {
        androidEnv.reboot()
    }

    /**
     * The device identity is whatever androidEnv reports, as a ZKDevice.
     */
    override fun getDeviceName(): ZKDevice {
        return androidEnv.getDeviceName()
    }

    override fun getHardwareId(): String {
        return androidEnv.getHardwareId()
    }

    @Throws(IOException::class, InterruptedException::class)
    override fun executeCommand(command: String): String {
        return androidEnv.executeCommand(command)
    }

    override fun setAdbState(enabled: Boolean) {
        return androidEnv.setAdbState(enabled)
    }

    override fun getAdbState(): String {
        return androidEnv.getAdbState()
    }

    override fun isAdbRunning(): Boolean {
        return androidEnv.isAdbRunning()
    }

    override fun getAdbPort(): Int {
        return androidEnv.getAdbPort()
    }

    override fun getFingerprintVersion(): String {
        // Normalized through parseVersionNumber like the palm and face SDK versions.
        return parseVersionNumber(finger.getFingerprintVersion()).toString()
    }

    /**
     * The fingerprint methods below delegate to finger; the threshold is passed through unchanged.
     */
    override fun identifyFingerPrint(template: ByteArray, threshold: Int): String {
        return finger.identifyFingerPrint(template, threshold)
    }

    override fun clearFingerPrint(): Boolean {
        return finger.clearFingerPrint()
    }

    override fun countFingerPrints(): Int {
        return finger.countFingerPrints()
    }

    /**
     * The three templates go to finger together; null means finger produced no merged template.
     */
    override fun mergeFingerPrintTemplates(template1: ByteArray, template2: ByteArray, template3: ByteArray): ByteArray? {
        return finger.mergeFingerPrintTemplates(template1, template2, template3)
    }

    override fun enrollFingerPrint(key: String, fingerprintTemplates: List<ByteArray>): ByteArray? {
        return finger.enrollFingerPrint(key, fingerprintTemplates)
    }

    override fun getFingerPrintTemplate(key: String): ByteArray? {
        return finger.getFingerPrintTemplate(key)
    }

    override fun verifyFingerPrint(template1: ByteArray, template2: ByteArray, threshold: Int): Boolean {
        return finger.verifyFingerPrint(template1, template2, threshold)
    }

    override fun registerFingerPrint(key: String, template: ByteArray): Boolean {
        return finger.registerFingerPrint(key, template)
    }

    override fun registerFingerPrint(key: String, template: String): Boolean {
        // Unlike registerFace(String), the String template is passed to finger without Base64
        // decoding here.
        return finger.registerFingerPrint(key, template)
    }

    override fun unregisterFingerPrint(key: String): Boolean {
        return finger.unregisterFingerPrint(key)
    }

    override fun initAndConfigure(onConfigured: (Boolean) -> Unit) {
        // The onConfigured callback goes to rfid unchanged; when and on which thread it runs is up
        // to rfid.
        rfid.initAndConfigure(onConfigured)
    }

    override fun isRfidInit(): Boolean {
        return rfid.isRfidInit()
    }

    override fun isNfcSupported(): Boolean {
        return rfid.isNfcSupported()
    }

    /**
     * The Activity is passed to rfid.
     */
    override fun initNfc(activity: Activity) {
        rfid.initNfc(activity)
    }

    override fun isNfcEnabled(): Boolean {
        return rfid.isNfcEnabled()
    }

    override fun setMcuListener(listener: IMcuServiceListener?) {
        log.info(CLASS, "setMcuListener: $listener")
        // A null listener adds nothing, but mcu is still re-registered below.
        listener?.let {
            val key = it.javaClass.name
            // Keyed by class name, so a second listener of the same class replaces the first.
            mcuServiceListener[key] = it
        }

        // Registers this manager itself with mcu on every call, so MCU events keep reaching the
        // map above regardless of which listener was just added.
        mcu.setMcuListener( this )
    }
}
