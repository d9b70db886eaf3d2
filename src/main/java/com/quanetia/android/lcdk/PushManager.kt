/*
 * Connects the app to a push service that runs in its own package and is reached over AIDL. bind
 * asks Android to bind to that package. onServiceConnected keeps the proxy in the shared companion
 * field, starts the service with the callback stub and replays any connect settings stored
 * earlier. Outgoing posts and deletes wrap their arguments in action objects run through Trying,
 * and bulk posts are first split into windows by count or size. The callback stub works the other
 * way, turning each command from the service into an action object that is also run through
 * Trying.
 */
package com.quanetia.android.lcdk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.os.IBinder
import com.quanetia.android.lcdk.devices.common.IPushManager
import com.quanetia.android.lcdk.domain.VerificationType
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.Trying
import com.quanetia.android.lcdkpushaidl.*
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Instances share the proxy and listener kept in the companion, while bound, settings and the
 * injected helpers belong to each instance.
 */
internal class PushManager(private val context: Context, internal val log: ILog) : IPushManager, KoinComponent {

    companion object {
        /**
         * Volatile and static so that a proxy set by onServiceConnected on the main thread is seen
         * by caller threads. Null means not connected, and the getters below then return defaults.
         */
        @Volatile var service: ILcdkPushService? = null
        /**
         * Set by start before binding and shared by every instance. It is separate from callback,
         * the stub that the service itself receives.
         */
        @Volatile var callbackListener: ICallbackStatus? = null
        /**
         * Window limit for users and punches; bio photos use MAX_BIO_PHOTOS and the remaining
         * kinds use MAX_CHARS, a thousand times this value.
         */
        private const val MAX_ITEMS = 100
        private const val MAX_BIO_PHOTOS = 10
        private const val MAX_CHARS = 100_000
    }

    /**
     * Runs every outgoing call and callback under this class and a label; invokeb and invokei are
     * used where a Boolean or Int must come back.
     */
    private val trying: Trying by inject()
    /**
     * Window splitters, each called with a limit, the whole list and a window action built from
     * this manager and the shared sent flag.
     */
    private val getUsersByWindowSize: GetUsersByWindowSize by inject()
    private val getFingerprintsByWindowSize: GetFingerprintsByWindowSize by inject()
    private val getUnifiedTemplatesByWindowSize: GetUnifiedTemplatesByWindowSize by inject()
    private val getUserPhotosByWindowSize: GetUserPhotosByWindowSize by inject()
    private val getAttRecordsByWindowSize: GetAttRecordsByWindowSize by inject()
    private val getAttPhotoByWindowSize: GetAttPhotoByWindowSize by inject()
    private val getBiophosByWindowSize: GetBiophosByWindowSize by inject()

    /**
     * Set once a bind attempt succeeds and never cleared here, not even on disconnect, so later
     * bind calls skip bindService.
     */
    private var bound = false
    /**
     * Last connect call, kept so that onServiceConnected can run it again whenever the proxy is
     * obtained, including after the service restarts.
     */
    private var settings: (() -> Unit)? = null

    /**
     * Stub that the service calls into, handed over by service.start in onServiceConnected; its
     * methods run on binder threads. Each method wraps its arguments in an action or callback
     * object and runs it through trying, using the method name as the label.
     */
    private val callback = object : ICallbackStatus.Stub() {
        // Boolean answers go back to the service through invokeb.
        override fun isCommsEnabled() = trying.invokeb(javaClass, "isCommsEnabled", IsCommsEnabledAction)
        // Methods with an expression body return trying's result to the service, while those in
        // braces discard what invokeo returns.
        override fun onChangeConnectionStatus(status: Int) = trying(javaClass, "onChangeConnectionStatus", OnChangeConnectionStatusAction(status))
        override fun onClearBioData(cmdId: String) { trying.invokeo(javaClass, "onClearBioData", block = OnClearBioDataResponseAction(cmdId)) }
        override fun onClearData(cmdId: String) { trying.invokeo(javaClass, "onClearData", block = OnClearDataAction(cmdId)) }
        override fun onClearLog(cmdId: String) { trying.invokeo(javaClass, "onClearLog", block = OnClearLogAction(cmdId)) }
        override fun onClearPhoto(cmdId: String) { trying.invokeo(javaClass, "onClearPhoto", block = OnClearPhotoAction(cmdId)) }
        // Delete commands pass the received arrays unchanged to their action objects.
        override fun onDeleteBioPhotos(biophotos: Array<BioPhoto>) { trying.invokeo(javaClass, "onDeleteBioPhotos", block = OnDeleteBioPhotosAction(biophotos)) }
        override fun onDeleteFaces(faces: Array<Face>) { trying.invokeo(javaClass, "onDeleteFaces", block = OnDeleteFacesAction(faces)) }
        override fun onDeleteFingerprints(fingerprints: Array<FingerPrint>) { trying.invokeo(javaClass, "onDeleteFingerprints", block = OnDeleteFingerprintsAction(fingerprints)) }
        override fun onDeleteMessages(messages: Array<ShortMessage>) { trying.invokeo(javaClass, "onDeleteMessages", block = OnDeleteMessagesAction(messages)) }
        override fun onDeletePalms(palms: Array<Palm>) { trying.invokeo(javaClass, "onDeletePalms", block = OnDeletePalmsAction(palms)) }
        override fun onDeletePersonalMessages(personalMessages: Array<PersonalShortMessage>) { trying.invokeo(javaClass, "onDeletePersonalMessages", block = OnDeletePersonalMessagesAction(personalMessages)) }
        override fun onDeleteUnifiedTemplates(templates: Array<UnifiedTemplate>) { trying.invokeo(javaClass, "onDeleteUnifiedTemplates", block = OnDeleteUnifiedTemplatesAction(templates)) }
        override fun onDeleteUserPhotos(images: Array<UserPhoto>) { trying.invokeo(javaClass, "onDeleteUserPhotos", block = OnDeleteUserPhotosAction(images)) }
        override fun onDeleteUsers(users: Array<User>) { trying.invokeo(javaClass, "onDeleteUsers", block = OnDeleteUsersAction(users)) }
        override fun onDeleteWorkCodes(workcodes: Array<WorkCode>) { trying.invokeo(javaClass, "onDeleteWorkCodes", block = OnDeleteWorkCodesAction(workcodes)) }
        // Update commands hand the received array to an update call and return its result.
        override fun onUpdateBioPhotos(biophotos: Array<BioPhoto>) = trying(javaClass, "onUpdateBioPhotos", BioPhotosUpdateCall(biophotos))
        override fun onUpdateFaces(faces: Array<Face>) = trying(javaClass, "onUpdateFaces", FacesUpdateCall(faces))
        override fun onUpdateFingerprints(fingerprints: Array<FingerPrint>) = trying(javaClass, "onUpdateFingerprints", FingerprintsUpdateCall(fingerprints))
        override fun onUpdateMessages(messages: Array<ShortMessage>) = trying(javaClass, "onUpdateMessages", MessagesUpdateCall(messages))
        override fun onUpdatePalms(palms: Array<Palm>) = trying(javaClass, "onUpdatePalms", PalmsUpdateCall(palms))
        override fun onUpdatePersonalMessages(personalMessages: Array<PersonalShortMessage>) = trying(javaClass, "onUpdatePersonalMessages", PersonalMessagesUpdateCall(personalMessages))
        override fun onUpdateShortcutKeys(items: Array<ShortcutKey>) = trying(javaClass, "onUpdateShortcutKeys", ShortcutKeysUpdateCall(items))
        override fun onUpdateUnifiedTemplates(templates: Array<UnifiedTemplate>) = trying(javaClass, "onUpdateUnifiedTemplates", UnifiedTemplatesUpdateCall(templates))
        override fun onUpdateUserPhotos(images: Array<UserPhoto>) = trying(javaClass, "onUpdateUserPhotos", UserPhotosUpdateCall(images))
        override fun onUpdateUsers(users: Array<User>) = trying(javaClass, "onUpdateUsers", UsersUpdateCall(users))
        override fun onUpdateWorkCodes(workcodes: Array<WorkCode>) = trying(javaClass, "onUpdateWorkCodes", WorkCodesUpdateCall(workcodes))
        // Enrolment commands carry a command id with the card or finger data, and return nothing
        // to the service.
        override fun onEnrollCardNumber(cmdId: String, card: RemoteCardEnroll) { trying.invokeo(javaClass, "onEnrollCardNumber", block = EnrollCardNumberCallback(cmdId, card)) }
        override fun onEnrollFingerPrint(cmdId: String, finger: RemoteFingerprintEnroll) { trying.invokeo(javaClass, "onEnrollFingerPrint", block = EnrollFingerPrintCallback(cmdId, finger)) }
        // Attendance queries pass their from and to bounds as received, while user, fingerprint
        // and template queries pass a pin.
        override fun onQueryAttendancePhotos(cmdId: String, from: Long, to: Long) { trying.invokeo(javaClass, "onQueryAttendancePhotos", block = QueryAttendancePhotosCallback(cmdId, from, to)) }
        override fun onQueryAttendanceRecords(cmdId: String, from: Long, to: Long) { trying.invokeo(javaClass, "onQueryAttendanceRecords", block = QueryAttendanceRecordsCallback(cmdId, from, to)) }
        override fun onQueryFingerprints(cmdId: String, pin: String, fingerId: String) { trying.invokeo(javaClass, "onQueryFingerprints", block = QueryFingerprintsCallback(cmdId, pin, fingerId)) }
        override fun onQueryUnifiedTemplates(cmdId: String, type: String, pin: String, no: String) { trying.invokeo(javaClass, "onQueryUnifiedTemplates", block = QueryUnifiedTemplatesCallback(cmdId, type, pin, no)) }
        override fun onQueryUsers(cmdId: String, pin: String) { trying.invokeo(javaClass, "onQueryUsers", block = QueryUsersCallback(cmdId, pin)) }
        override fun onReboot(cmdId: String) { trying.invokeo(javaClass, "onReboot", block = RebootCallback(cmdId)) }
        // Timestamp sync requests pass their timestamp, plus an end bound for attendance records,
        // and return trying's result.
        override fun onRequestAttendancePhotosFromTimeStampSync(timestamp: Long) = trying(javaClass, "onRequestAttendancePhotosFromTimeStampSync", RequestAttendancePhotosFromTimeStampSyncCallback(timestamp))
        override fun onRequestAttendanceRecordsFromTimeStampSync(timestamp: Long, to: Long) = trying(javaClass, "onRequestAttendanceRecordsFromTimeStampSync", RequestAttendanceRecordsFromTimeStampSyncCallback(timestamp, to))
        override fun onRequestBioDataFromTimeStampSync(timestamp: Long) = trying(javaClass, "onRequestBioDataFromTimeStampSync", RequestBioDataFromTimeStampSyncCallback(timestamp))
        override fun onRequestFingerPrintsFromTimeStampSync(timestamp: Long) = trying(javaClass, "onRequestFingerPrintsFromTimeStampSync", RequestFingerPrintsFromTimeStampSyncCallback(timestamp))
        override fun onRequestUserPicturesFromTimeStampSync(timestamp: Long) = trying(javaClass, "onRequestUserPicturesFromTimeStampSync", RequestUserPicturesFromTimeStampSyncCallback(timestamp))
        override fun onRequestUsersFromTimeStampSync(timestamp: Long) = trying(javaClass, "onRequestUsersFromTimeStampSync", RequestUsersFromTimeStampSyncCallback(timestamp))
        override fun onSetOption(cmdId: String, key: String, value: String) { trying.invokeo(javaClass, "onSetOption", block = SetOptionCallback(cmdId, key, value)) }
        // The only callback that returns an Int; invokei is also given 0 along with the action.
        override fun onTimeSync(timestamp: Long) = trying.invokei(javaClass, "onTimeSync", 0, TimeSyncCallback(timestamp))
        override fun onTimeZoneSync(timeZoneId: String) { trying.invokeo(javaClass, "onTimeZoneSync", block = TimeZoneSyncCallback(timeZoneId)) }
        override fun onUnknownCommand(cmdId: String, cmdName: String, rawCmd: String) { trying.invokeo(javaClass, "onUnknownCommand", block = UnknownCommandCallback(cmdId, cmdName, rawCmd)) }
        // Access control updates arrive as arrays, and nothing is returned.
        override fun onUpdateAccessGroups(items: Array<AccessGroup>) { trying.invokeo(javaClass, "onUpdateAccessGroups", block = UpdateAccessGroupsCallback(items)) }
        override fun onUpdateAccessHolidays(items: Array<AccessHoliday>) { trying.invokeo(javaClass, "onUpdateAccessHolidays", block = UpdateAccessHolidaysCallback(items)) }
        override fun onUpdateAccessTimePeriods(items: Array<AccessTimePeriod>) { trying.invokeo(javaClass, "onUpdateAccessTimePeriods", block = UpdateAccessTimePeriodsCallback(items)) }
    }

    /**
     * Android calls these on the main thread as the binding comes and goes.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // Stored before start so that the getters and posts can use the proxy at once.
            service = ILcdkPushService.Stub.asInterface(binder)
            // Runs on every connection, so the callback is registered again after the service
            // restarts and reconnects.
            trying(javaClass, "start") { service?.start(callback) }
            // Replays the most recent connect; if connect was never called, settings is null and
            // nothing is sent.
            settings?.let { trying(javaClass, "connect", it) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only the proxy is dropped while bound and the binding stay, so Android can reconnect
            // and onServiceConnected runs again.
            service = null
        }
    }

    /**
     * Returns at once when already bound; otherwise it asks to bind with BIND_AUTO_CREATE, which
     * creates the service if needed. When invokeb yields false, bound stays false and the next
     * call tries again.
     */
    private fun bind(): Boolean {
        bound = bound || trying.invokeb(javaClass, "bind") {
            // The intent names only the service package, with no action or component.
            context.bindService(Intent().setPackage("com.quanetia.android.lcdkpushservice"), connection, Context.BIND_AUTO_CREATE)
        }
        return bound
    }

    /**
     * Shared by the bulk posts. The flag starts true only for a non-empty array, the splitter's
     * window actions receive it, and any exception sets it false. For example, an empty array
     * returns false although the splitter still runs, and a non-empty one returns true unless a
     * window or the except handler clears the flag.
     */
    private fun <T> postWindows(text: String, items: Array<T>, windows: (Ref.BooleanRef) -> Unit): Boolean {
        // Ref.BooleanRef is a mutable box that the lambdas can share and write.
        val sent = Ref.BooleanRef().apply { element = items.isNotEmpty() }
        trying.invoke(javaClass, text, block = { windows(sent) }, except = { sent.element = false })
        return sent.element
    }

    /**
     * While no proxy is held, these getters return 0, an empty string or false.
     */
    override fun state() = service?.state() ?: 0
    override fun getIpServer(): String = service?.ipServer ?: ""
    override fun getPort() = service?.port ?: 0
    override fun isHttps() = service?.isHttps ?: false
    override fun isBioPhotoSupported() = service?.isBioPhotoSupported ?: false
    /**
     * True only between onServiceConnected and onServiceDisconnected.
     */
    override fun isEnabled() = service != null

    /**
     * Each call replaces the stored settings, so only the latest serial number, host, port and
     * https flag are replayed on reconnection.
     */
    override fun connect(serialNumber: String, host: String, pushServerPort: Int, https: Boolean) {
        settings = { service?.connect(serialNumber, host, pushServerPort, https) }
        // Without a proxy, binding defers the connect to onServiceConnected; with one, it runs
        // now. settings was assigned just above, so the assertion holds.
        if (service == null) bind() else trying(javaClass, "connect", settings!!)
    }

    /**
     * The listener is only stored here; true means the service was already connected or binding
     * was requested.
     */
    override fun start(pushListener: ICallbackStatus): Boolean {
        callbackListener = pushListener
        return service != null || bind()
    }

    override fun syncronize() = trying(javaClass, "syncronize", PushManagerSyncronizeAction)
    /**
     * Single-item posts and deletes each build an action from their arguments and report success
     * as a Boolean through invokeb.
     */
    override fun postUser(pin: String, name: String, pri: String, passwd: String, card: String) = trying.invokeb(javaClass, "postUser", PostUserCall(pin, name, pri, passwd, card))
    override fun postFingerPrint(pin: String, index: Int, template: String) = trying.invokeb(javaClass, "postFingerPrint", PostFingerPrintCall(pin, index, template))
    /**
     * The call object takes the date second, before status, unlike the order of this method's
     * parameters.
     */
    override fun postPunch(pin: String, status: Int, workCode: String, verify: VerificationType, reserved: String, date: Date) = trying.invokeb(javaClass, "postPunch", PostPunchCall(pin, date, status, workCode, verify, reserved))
    override fun postBioPhoto(pin: String, type: String, bmp: Bitmap, date: Date) = trying.invokeb(javaClass, "postBioPhoto", PostBioPhotoBytes(bmp, pin, type, date))
    override fun areUnsentItems() = trying.invokeb(javaClass, "areUnsentItems", AreUnsentItemsAction)
    override fun clearUnsentItems() = trying(javaClass, "clearUnsentItems", ClearUnsentItemsAction)
    override fun postPunchPhoto(pin: String, data: ByteArray, date: Date) = trying.invokeb(javaClass, "postPunchPhoto", PostPunchPhotoCall(pin, date, data))
    override fun postUserPic(pin: String, imageBase64: String) = trying.invokeb(javaClass, "postUserPic", PostUserPicBase64Call(pin, imageBase64))
    override fun postUnifiedTemplate(pin: String, type: String, index: Int, template: String) = trying.invokeb(javaClass, "postUnifiedTemplate", PostUnifiedTemplateCall(pin, type, index, template))
    override fun postFace(pin: String, template: String) = trying.invokeb(javaClass, "postFace", PostFaceCall(pin, template))
    override fun postPalm(pin: String, index: Int, template: String) = trying.invokeb(javaClass, "postPalm", PostPalmCall(pin, index, template))
    override fun deleteFingerprint(pin: String, index: Int) = trying.invokeb(javaClass, "deleteFingerprint", DeleteFingerprintAction(pin, index))
    override fun deleteBioPhoto(pin: String, type: String) = trying.invokeb(javaClass, "deleteBioPhoto", DeleteBioPhotoAction(pin, type))
    override fun deleteUserPic(pin: String) = trying.invokeb(javaClass, "deleteUserPic", DeleteUserPicAction(pin))
    override fun deleteFace(pin: String) = trying.invokeb(javaClass, "deleteFace", DeleteFaceAction(pin))
    override fun deletePalm(pin: String, index: Int) = trying.invokeb(javaClass, "deletePalm", DeletePalmAction(pin, index))
    /**
     * Switches to the IO dispatcher so the blocking binder call does not run on the caller's
     * thread, such as the main thread.
     */
    override suspend fun postResponse(response: PushResponse) = withContext(Dispatchers.IO) { trying(javaClass, "postResponse", PostResponseCall(response)) }
    override suspend fun postResponses(responses: Array<PushResponse>) = withContext(Dispatchers.IO) { trying(javaClass, "postResponses", PostResponsesCall(responses)) }
    override fun postFinger(pin: String, index: Int, template: String) = trying.invokeb(javaClass, "postFinger", PostFingerCall(pin, index, template))
    override fun postUserPic(pin: String, bmp: Bitmap) = trying.invokeb(javaClass, "postUserPic", PostUserPicBitmapCall(bmp, pin))

    /**
     * Bio photos are split by MAX_BIO_PHOTOS, and each window is posted by a PostBioPhotosWindow
     * given this manager and the shared flag.
     */
    override fun postBioPhotos(photos: Array<BioPhoto>) = postWindows("postBioPhotos", photos) { getBiophosByWindowSize(MAX_BIO_PHOTOS, photos.toList(), PostBioPhotosWindow(this, it)) }
    /**
     * Takes unified templates under the same name and label as the bio photo post. It splits them
     * by MAX_CHARS into PostUnifiedTemplatesWindow rather than the window call used by
     * postUnifiedTemplates.
     */
    override fun postBioPhotos(utemplates: Array<UnifiedTemplate>) = postWindows("postBioPhotos", utemplates) { getUnifiedTemplatesByWindowSize(MAX_CHARS, utemplates.toList(), PostUnifiedTemplatesWindow(this, it)) }
    /**
     * Fingerprints, punch photos, user pictures and unified templates use MAX_CHARS as their
     * limit.
     */
    override fun postFingerPrints(fingerprints: Array<FingerPrint>) = postWindows("postFingerPrints", fingerprints) { getFingerprintsByWindowSize(MAX_CHARS, fingerprints.toList(), PostFingerPrintsWindow(this, it)) }
    override fun postPunchPhotos(photos: Array<AttendancePhoto>) = postWindows("postPunchPhotos", photos) { getAttPhotoByWindowSize(MAX_CHARS, photos.toList(), PostPunchPhotosWindowCall(this, it)) }
    override fun postUserPictures(photos: Array<UserPhoto>) = postWindows("postUserPictures", photos) { getUserPhotosByWindowSize(MAX_CHARS, photos.toList(), PostUserPicturesWindowCall(this, it)) }
    /**
     * Punches and users use MAX_ITEMS as their limit.
     */
    override fun postPunches(attrecords: Array<AttendanceRecord>) = postWindows("postPunches", attrecords) { getAttRecordsByWindowSize(MAX_ITEMS, attrecords.toList(), PostPunchesWindowCall(this, it)) }
    override fun postUnifiedTemplates(utemplates: Array<UnifiedTemplate>) = postWindows("postUnifiedTemplates", utemplates) { getUnifiedTemplatesByWindowSize(MAX_CHARS, utemplates.toList(), PostUnifiedTemplatesWindowCall(this, it)) }
    override fun postUsers(users: Array<User>) = postWindows("postUsers", users) { getUsersByWindowSize(MAX_ITEMS, users.toList(), PostUsersWindowCall(this, it)) }
}
