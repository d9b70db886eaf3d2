// Stand-in for the push service app: a bound service that queues posts until its server link takes them and relays the server's commands to the registered ICallbackStatus.
package com.quanetia.android.lcdkpushservice

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Base64
import com.quanetia.android.lcdkpushaidl.*
import java.util.concurrent.ConcurrentLinkedQueue

class PushService : Service() {
    val unsent = ConcurrentLinkedQueue<Any>()
    var syncs = 0
    private var host = ""
    private var serverPort = 0
    private var https = false
    private var state = 0
    private var bioPhoto = false
    private var callback: ICallbackStatus? = null

    private fun queue(vararg items: Any): Boolean =
        items.all { (it.javaClass.getMethod("getPin").invoke(it) as String).isNotEmpty() } && unsent.addAll(items)

    private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)

    private val binder = object : ILcdkPushService.Stub() {
        override fun connect(serialNumber: String, host: String, port: Int, https: Boolean) {
            this@PushService.host = host; serverPort = port; this@PushService.https = https
        }
        override fun start(callback: ICallbackStatus) { this@PushService.callback = callback }
        override fun state() = state
        override fun getIpServer() = host
        override fun getPort() = serverPort
        override fun isHttps() = https
        override fun isBioPhotoSupported() = bioPhoto
        override fun syncronize() { syncs++ }
        override fun areUnsentItems() = unsent.isNotEmpty()
        override fun clearUnsentItems() = unsent.clear()
        override fun postUser(pin: String, name: String, pri: String, passwd: String, card: String) = queue(User(pin, name, pri, passwd, card))
        override fun postUsers(users: Array<User>) = queue(*users)
        override fun postFingerPrint(pin: String, index: Int, template: String) = queue(FingerPrint(pin, index, template))
        override fun postFinger(pin: String, index: Int, template: String) = queue(FingerPrint(pin, index, template))
        override fun postFingerPrints(fingerprints: Array<FingerPrint>) = queue(*fingerprints)
        override fun postFace(pin: String, template: String) = queue(Face(pin, template))
        override fun postPalm(pin: String, index: Int, template: String) = queue(Palm(pin, index, template))
        override fun postUnifiedTemplate(pin: String, type: String, index: Int, template: String) = queue(UnifiedTemplate(pin, type, index, template))
        override fun postUnifiedTemplates(templates: Array<UnifiedTemplate>) = queue(*templates)
        override fun postUserPic(pin: String, fileName: String, base64: String) = queue(UserPhoto(pin, fileName, base64))
        override fun postUserPicBytes(pin: String, fileName: String, jpeg: ByteArray) = queue(UserPhoto(pin, fileName, encode(jpeg)))
        override fun postUserPics(photos: Array<UserPhoto>) = queue(*photos)
        override fun postPunch(pin: String, timeStamp: Long, status: Int, workCode: String, verify: String, reserved: String, extra: String) =
            queue(AttendanceRecord(pin, timeStamp, status, workCode, verify, reserved))
        override fun postPunches(records: Array<AttendanceRecord>) = queue(*records)
        override fun postPunchPhoto(pin: String, timeStamp: Long, data: ByteArray) = queue(AttendancePhoto(pin, timeStamp, encode(data)))
        override fun postPunchPhotos(photos: Array<AttendancePhoto>) = queue(*photos)
        override fun postBioPhoto(pin: String, type: String, timeStamp: Long, data: String) = queue(BioPhoto(pin, type, timeStamp, data))
        override fun postBioPhotoBytes(pin: String, type: String, timeStamp: Long, jpeg: ByteArray) = queue(BioPhoto(pin, type, timeStamp, encode(jpeg)))
        override fun postBioPhotos(photos: Array<BioPhoto>) = queue(*photos)
        override fun postResponse(response: PushResponse) { unsent.add(response) }
        override fun postResponses(responses: Array<PushResponse>) { unsent.addAll(responses) }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    fun feedServerAck(): List<Any> = generateSequence { unsent.poll() }.toList()

    fun feedConnectionStatus(status: Int, bioPhotoSupported: Boolean) {
        state = status
        bioPhoto = bioPhotoSupported
        callback?.onChangeConnectionStatus(status)
    }

    fun feedCommand(name: String, vararg args: Any?): Any? =
        ICallbackStatus::class.java.methods.first { it.name == name }.invoke(callback, *args)
}
