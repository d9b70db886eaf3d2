/*
 * Contract for a client of a push service whose record types come from an AIDL package. It covers
 * connection settings and state, and a start call that takes an ICallbackStatus callback. It also
 * covers single and batch posts and deletes of users, fingerprints, faces, palms, unified
 * templates, photos and punches, plus a check and a clear of unsent items. Most operations return
 * a Boolean.
 */
package com.quanetia.android.lcdk.devices.common

import android.graphics.Bitmap
import android.os.RemoteException
import com.quanetia.android.lcdk.domain.VerificationType
import com.quanetia.android.lcdkpushaidl.AttendancePhoto
import com.quanetia.android.lcdkpushaidl.AttendanceRecord
import com.quanetia.android.lcdkpushaidl.BioPhoto
import com.quanetia.android.lcdkpushaidl.FingerPrint
import com.quanetia.android.lcdkpushaidl.ICallbackStatus
import com.quanetia.android.lcdkpushaidl.PushResponse
import com.quanetia.android.lcdkpushaidl.UnifiedTemplate
import com.quanetia.android.lcdkpushaidl.User
import com.quanetia.android.lcdkpushaidl.UserPhoto
import java.util.Date

interface IPushManager {
    /**
     * Only state, getIpServer, getPort, isHttps and isBioPhotoSupported declare RemoteException,
     * and the annotation only adds a throws clause for Java callers.
     */
    @Throws(RemoteException::class)
    fun state(): Int
    @Throws(RemoteException::class)
    fun getIpServer(): String
    @Throws(RemoteException::class)
    fun getPort(): Int
    @Throws(RemoteException::class)
    fun isHttps(): Boolean
    fun connect(
        serialNumber: String,
        host: String,
        pushServerPort: Int,
        https: Boolean
    )
    @Throws(RemoteException::class)
    fun isBioPhotoSupported(): Boolean
    fun isEnabled(): Boolean
    fun start(pushListener: ICallbackStatus): Boolean
    fun syncronize()
    fun postUser(pin: String, name: String, pri: String, passwd: String, card: String): Boolean
    fun postFingerPrint(pin: String, index: Int, template: String): Boolean
    /**
     * The default Date() is evaluated at each call, so leaving out date stamps the item with the
     * call time. The same holds for postBioPhoto and postPunchPhoto.
     */
    fun postPunch(pin: String, status: Int, workCode: String, verify: VerificationType, reserved: String, date: Date = Date()): Boolean
    fun postBioPhoto(pin: String, type: String, bmp: Bitmap, date: Date = Date()): Boolean
    fun areUnsentItems(): Boolean
    fun clearUnsentItems()
    fun postPunchPhoto(pin: String, data: ByteArray, date: Date = Date()): Boolean
    fun postUserPic(pin: String, imageBase64: String): Boolean
    fun postUnifiedTemplate(pin: String, type: String, index: Int, template: String): Boolean
    fun postFace(pin: String, template: String): Boolean
    fun postPalm(pin: String, index: Int, template: String): Boolean
    fun deleteFingerprint(pin: String, index: Int): Boolean
    fun deleteBioPhoto(pin: String, type: String): Boolean
    fun deleteUserPic(pin: String): Boolean
    fun deleteFace(pin: String): Boolean
    fun deletePalm(pin: String, index: Int): Boolean
    /**
     * Only these two are suspend functions, so they must be called from a coroutine.
     */
    suspend fun postResponse(response: PushResponse)
    suspend fun postResponses(responses: Array<PushResponse>)
    fun postFinger(pin: String, index: Int, template: String): Boolean
    fun postBioPhotos(photos: Array<BioPhoto>): Boolean
    /**
     * Shares its name with the BioPhoto overload but takes UnifiedTemplate entries, as
     * postUnifiedTemplates does, so the array element type decides which overload runs.
     */
    fun postBioPhotos(utemplates: Array<UnifiedTemplate>): Boolean
    fun postFingerPrints(fingerprints: Array<FingerPrint>): Boolean
    /**
     * Overload of postUserPic that takes a Bitmap instead of a Base64 string.
     */
    fun postUserPic(pin: String, bmp: Bitmap): Boolean
    fun postPunchPhotos(photos: Array<AttendancePhoto>): Boolean
    fun postUserPictures(photos: Array<UserPhoto>): Boolean
    fun postPunches(attrecords: Array<AttendanceRecord>): Boolean
    fun postUnifiedTemplates(utemplates: Array<UnifiedTemplate>): Boolean
    fun postUsers(users: Array<User>): Boolean
}
