// Stand-in for the terminal's core service app: its content provider answers CoreProvider's named calls through CoreModuleManager (databases in in-memory SQLite), and the feed… methods send its broadcasts.
package com.quanetia.android.core.service

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.graphics.BitmapFactory
import android.hardware.usb.UsbDevice
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import androidx.core.os.bundleOf
import com.quanetia.android.core.interfaces.DatabaseInterface.SQLCommand
import com.quanetia.android.core.interfaces.FingerprintReceiver
import com.quanetia.android.core.interfaces.QRBarReceiver
import com.quanetia.android.core.interfaces.RfidReceiver
import com.quanetia.android.core.interfaces.SettingsInterface.CommonKeys
import com.quanetia.android.core.interfaces.decode
import com.quanetia.android.core.interfaces.encode
import com.quanetia.android.core.interfaces.mifare.data.EHFCardTypes
import com.quanetia.android.core.interfaces.mifare.data.ELFCardTypes
import com.quanetia.android.core.interfaces.sendDatabaseModifiedBroadcast
import com.quanetia.android.core.interfaces.sendSettingsBroadcast
import com.quanetia.android.core.interfaces.sendUSBDeviceAttachedBroadcast
import com.quanetia.android.core.interfaces.sendUSBDeviceDetachedBroadcast
import com.quanetia.android.core.library.CoreModuleManager
import com.quanetia.android.core.library.CoreModuleProvider
import com.quanetia.android.lcdk.devices.zpadplus.interfaces.CompressionHelper
import com.quanetia.android.lcdk.devices.zpadplus.interfaces.mifare.sendMifareBroadcast
import com.quanetia.android.lcdk.devices.zpadplus.library.CoreModule
import com.quanetia.android.lcdk.devices.zpadplus.library.CoreModuleAPI
import com.quanetia.android.lcdk.devices.zpadplus.library.CoreProvider
import java.io.Serializable
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class CoreServiceStandIn : ContentProvider(), CoreModuleProvider {
    val relays = ConcurrentHashMap<Int, Boolean>()
    val outputs = ConcurrentHashMap<String, Boolean>()
    val sent = ConcurrentHashMap<String, ByteArray>()
    private val inputs = ConcurrentHashMap<String, Any>()
    private val frames = ConcurrentHashMap<String, ConcurrentLinkedQueue<ByteArray>>()
    private val settings = mutableMapOf<String, Any?>()
    private val fingerprints = mutableMapOf<String, String>()
    private val palms = mutableMapOf<String, String>()
    private val visibleLight = mutableMapOf<String, ByteArray>()
    private val databases = mutableMapOf<String, SQLiteDatabase>()
    val tickets = mutableListOf<ByteArray>()
    private val cards = mutableMapOf<String, MutableMap<String, ByteArray>>()
    private var card: String? = null
    private var writeOnFinger: Boolean? = null
    private val supported = Pair(ELFCardTypes.values().map { it.value }, EHFCardTypes.values().map { it.value })
    private var tagTypes = supported
    private val mifare = mutableMapOf<String, Any>("mifare-key" to "FFFFFFFFFFFF", "mifare-key-type" to 0,
        "mifare-key-sector" to 0, "mifare-key-block" to 0, "mifare-key-offset" to 0, "mifare-key-byte-count" to 16,
        "desfire-application-id" to "000000", "desfire-auth-key" to "0000000000000000", "desfire-file-num" to 0,
        "desfire-offset" to 0, "desfire-byte-count" to 0, "desfire-comm-set" to 0, "desfire-crypt-env" to 0,
        "desfire-key-type" to 0, "desfire-key-index" to 0, "desfire-auth-mode" to 0,
        "output-hex-enabled" to true, "output-reverse-byte-enabled" to false)

    override fun onCreate(): Boolean {
        settings += mapOf(CommonKeys.SERIAL_NUMBER.key to Build.SERIAL, CommonKeys.DEVICE_RFID.key to true, CommonKeys.QRBAR_READER.key to true)
        CoreModuleManager.coreModuleProvider = this
        CoreModuleManager.load(context!!)
        return true
    }

    override fun instantiateCoreModules(context: Context) =
        listOf(Relay(), Fingerprint(), Mifare(), Device(), Database()).onEach { CoreModuleManager.remove(it); CoreModuleManager.add(it) }

    // The 18 Mifare get-/set- settings are kept in one map; every other name goes to a module.
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        val params = extras?.getStringArray(CoreProvider.PARAMS)
        val key = method.substringAfter('-')
        val result = when {
            key !in mifare -> CoreModuleManager.invokeFunction(method, params)
            method.startsWith("set-") -> mifare.put(key, CoreProvider.decode(params!![0])!!).let { null }
            else -> mifare[key]
        }
        return bundleOf(CoreProvider.RESULT to result)
    }

    fun feedButton(index: Int, level: Boolean) { inputs["relay-button$index"] = level }
    fun feedSensor(index: Int, level: Boolean) { inputs["relay-sensor$index"] = level }
    fun feedAlarmKey(level: Boolean) { inputs["relay-alarm"] = level }
    fun feedAdValue(value: Int) { inputs["rela-ad"] = value }
    fun feedWiegand(frame: ByteArray) { frames.getOrPut("wiegand") { ConcurrentLinkedQueue() } += frame }
    fun feedRs232(port: Int, frame: ByteArray) { frames.getOrPut("rs232-$port") { ConcurrentLinkedQueue() } += frame }
    fun feedRs485(frame: ByteArray) { frames.getOrPut("rs485") { ConcurrentLinkedQueue() } += frame }
    fun feedTemperature(celsius: Float) { inputs["temperature"] = celsius }
    fun feedUsbDevice(device: UsbDevice, attached: Boolean) =
        if (attached) sendUSBDeviceAttachedBroadcast(context!!, device) else sendUSBDeviceDetachedBroadcast(context!!, device)
    fun feedQrCode(text: String) = context!!.sendBroadcast(Intent(QRBarReceiver.ACTION_ON_QRBAR_RECEIVED).putExtra(QRBarReceiver.HID, text))

    fun feedCard(uid: String?) {
        card = uid
        if (uid != null) context!!.sendBroadcast(Intent(RfidReceiver.ACTION_ON_RFID).putExtra(RfidReceiver.RFID, uid)
            .putExtra(RfidReceiver.OLD_RFID, BigInteger(uid, 16).toString()))
    }

    // A finger on the reader; with a Bio-n-card read or write armed and a card present, its template is checked against or written to the card.
    fun feedFingerprint(image: ByteArray, width: Int, height: Int) {
        val template = template(image)
        context!!.sendBroadcast(Intent(FingerprintReceiver.ACTION_ON_FINGERPRINT).putExtra(FingerprintReceiver.TEMPLATE, template)
            .putExtra(FingerprintReceiver.FINGERPRINT, CompressionHelper.compress(image).encode())
            .putExtra(FingerprintReceiver.WIDTH, width).putExtra(FingerprintReceiver.HEIGHT, height))
        val data = cardData() ?: return
        val read = writeOnFinger?.not() ?: return
        val file = "desfire ${mifare["desfire-application-id"]}/${mifare["desfire-auth-key"]}/${mifare["desfire-file-num"]}"
        if (!read) data[file] = template.toByteArray()
        context!!.sendMifareBroadcast(read, data[file]?.let { String(it) } == template, card)
        writeOnFinger = null
    }

    private fun template(image: ByteArray) = MessageDigest.getInstance("SHA-256").digest(image).encode()
    private fun cardData() = card?.let { cards.getOrPut(it) { mutableMapOf() } }
    private fun classic(sector: Int, block: Int) = cardData()?.getOrPut("classic $sector/$block") { ByteArray(16) }
    private fun ByteArray.hex() = joinToString("") { "%02X".format(it) }
    private fun asValue(block: ByteArray) = ByteBuffer.wrap(block).order(ByteOrder.LITTLE_ENDIAN)

    inner class Relay : CoreModule {
        @CoreModuleAPI("relay-on") fun on(index: Int) { relays[index] = true }
        @CoreModuleAPI("relay-off") fun off(index: Int) { relays[index] = false }
        @CoreModuleAPI("relay-on-duration") fun on(index: Int, duration: Int) {
            on(index)
            Handler(Looper.getMainLooper()).postDelayed({ off(index) }, duration.toLong())
        }
        @CoreModuleAPI("relay-alarm-switch") fun alarm(enabled: Boolean) { outputs["alarm"] = enabled }
        @CoreModuleAPI("led") fun led(status: Boolean) = status.also { outputs["led"] = it }
        @CoreModuleAPI("infrared") fun infrared(status: Boolean) = status.also { outputs["infrared"] = it }
        @CoreModuleAPI("relay-button1") fun button1() = inputs["relay-button1"] == true
        @CoreModuleAPI("relay-button2") fun button2() = inputs["relay-button2"] == true
        @CoreModuleAPI("relay-sensor1") fun sensor1() = inputs["relay-sensor1"] == true
        @CoreModuleAPI("relay-sensor2") fun sensor2() = inputs["relay-sensor2"] == true
        @CoreModuleAPI("relay-alarm") fun alarmKey() = inputs["relay-alarm"] == true
        @CoreModuleAPI("rela-ad") fun adValue() = inputs["rela-ad"] ?: 0
        @CoreModuleAPI("read_wiegand") fun readWiegand() = frames["wiegand"]?.poll()
        @CoreModuleAPI("read-rs232-1") fun readRs232One() = frames["rs232-1"]?.poll()
        @CoreModuleAPI("read-rs232-2") fun readRs232Two() = frames["rs232-2"]?.poll()
        @CoreModuleAPI("read-rs485") fun readRs485() = frames["rs485"]?.poll()
        @CoreModuleAPI("write_wiegand") fun writeWiegand(data: ByteArray) = true.also { sent["wiegand"] = data }
        @CoreModuleAPI("write-rs232-1") fun writeRs232One(data: ByteArray) = true.also { sent["rs232-1"] = data }
        @CoreModuleAPI("write-rs232-2") fun writeRs232Two(data: ByteArray) = true.also { sent["rs232-2"] = data }
        @CoreModuleAPI("write-rs485") fun writeRs485(data: ByteArray) = true.also { sent["rs485"] = data }
        @CoreModuleAPI("conf-rs232-1") fun confRs232One(baudrate: Int, databits: Int, stopbits: Int, parity: Int) = baudrate > 0
        @CoreModuleAPI("conf-rs232-2") fun confRs232Two(baudrate: Int, databits: Int, stopbits: Int, parity: Int) = baudrate > 0
        @CoreModuleAPI("conf-rs485") fun confRs485(baudrate: Int, databits: Int, stopbits: Int, parity: Int) = baudrate > 0
    }

    inner class Fingerprint : CoreModule {
        @CoreModuleAPI("fp-identify") fun identify(template: String) = fingerprints.entries.firstOrNull { it.value == template }?.key
        @CoreModuleAPI("fp-identify-1:1") fun identify(key: String, template: String) = fingerprints[key] == template
        @CoreModuleAPI("fp-enroll") fun enroll(key: String, templates: Collection<String>) = templates.distinct().single().also { fingerprints[key] = it }
        @CoreModuleAPI("fp-load") fun load(key: String, template: String) { fingerprints[key] = template }
        @CoreModuleAPI("fp-delete") fun delete(key: String) { fingerprints.remove(key) }
        @CoreModuleAPI("fp-clear") fun clear() { fingerprints.clear() }
        @CoreModuleAPI("fp-verify") fun verify(template1: String, template2: String) = template1 == template2
        @CoreModuleAPI("fp-extract") fun extract(fingerprint: String, width: Int, height: Int) = template(CompressionHelper.decompress(fingerprint.decode()))
        @CoreModuleAPI("fp-version") fun version() = VERSION
        @CoreModuleAPI("fp-get-template") fun getTemplate(key: String) = fingerprints[key]
    }

    inner class Mifare : CoreModule {
        @CoreModuleAPI("is-init") fun isInit() = true
        @CoreModuleAPI("read-tag") fun readTag() = card?.chunked(2)?.let { if (mifare["output-reverse-byte-enabled"] == true) it.reversed() else it }
            ?.joinToString("")?.let { if (mifare["output-hex-enabled"] == true) it else BigInteger(it, 16).toString() }
        @CoreModuleAPI("get-tag-types") fun getTagTypes() = tagTypes
        @CoreModuleAPI("get-supported-tag-types") fun getSupportedTagTypes() = supported
        @CoreModuleAPI("set-tag-types") fun setTagTypes(lf: List<Byte>, hf: List<Byte>) =
            (supported.first.containsAll(lf) && supported.second.containsAll(hf)).also { if (it) tagTypes = Pair(lf, hf) }
        @CoreModuleAPI("mifare-classic-read-data") fun read(key: String, keyType: Int, sector: Int, block: Int, offset: Int, len: Int) =
            classic(sector, block)?.copyOfRange(offset, offset + len)?.hex()
        @CoreModuleAPI("mifare-classic-write-data") fun write(key: String, keyType: Int, sector: Int, block: Int, data: ByteArray) =
            classic(sector, block)?.also { data.copyInto(it) }?.hex()
        @CoreModuleAPI("mifare-classic-read-value-data") fun readValue(key: String, keyType: Int, sector: Int, block: Int) =
            classic(sector, block)?.let { asValue(it).int }
        @CoreModuleAPI("mifare-classic-write-value-data") fun writeValue(key: String, keyType: Int, sector: Int, block: Int, value: Int) =
            classic(sector, block)?.let { asValue(it).putInt(value) } != null
        @CoreModuleAPI("mifare-classic-increment-value-data") fun increment(key: String, keyType: Int, sector: Int, block: Int, value: Int) =
            readValue(key, keyType, sector, block)?.let { writeValue(key, keyType, sector, block, it + value) } ?: false
        @CoreModuleAPI("mifare-classic-decrement-value-data") fun decrement(key: String, keyType: Int, sector: Int, block: Int, value: Int) =
            increment(key, keyType, sector, block, -value)
        @CoreModuleAPI("desfire-read-data") fun desfireRead(cryptoEnv: Int, keyType: Int, authMode: Int, applicationId: String, authKey: String, fileIndex: Int, offset: Int, len: Int) =
            cardData()?.let { data -> Pair(data["desfire $applicationId/$authKey/$fileIndex"]?.let { String(it.copyOfRange(offset, minOf(it.size, offset + len))) } ?: "", card!!) }
        @CoreModuleAPI("desfire-format-write") fun desfireWrite(cryptoEnv: Int, keyType: Int, authMode: Int, applicationId: String, authKey: String, fileNum: Int, len: Int, bytes: ByteArray) =
            cardData()?.let { data ->
                data.keys.removeAll { it.startsWith("desfire") }
                data["desfire $applicationId/$authKey/$fileNum"] = bytes.copyOf(minOf(len, bytes.size))
                Pair(card!!, bytes.size <= len)
            }
        @CoreModuleAPI("read-desfire-when-fingerprint-detected") fun readOnFinger() { writeOnFinger = false }
        @CoreModuleAPI("write-desfire-when-fingerprint-detected") fun writeOnFinger() { writeOnFinger = true }
        @CoreModuleAPI("cancel-desfire-read-write-when-fingerprint-detected") fun cancelOnFinger() { writeOnFinger = null }
    }

    inner class Device : CoreModule {
        @CoreModuleAPI("setting-set") fun set(key: String, value: Any?) = changed(key, value, settings.put(key, value))
        @CoreModuleAPI("setting-get") fun get(key: String, defValue: Any?) = if (key in settings) settings[key] else defValue
        @CoreModuleAPI("setting-remove") fun remove(key: String) = changed(key, null, settings.remove(key))
        private fun changed(key: String, new: Any?, old: Any?) = sendSettingsBroadcast(context!!, key, new?.toString(), old?.toString())
        @CoreModuleAPI("skilid-version") fun skilIdVersion() = VERSION
        @CoreModuleAPI("hide-system-ui") fun hideSystemUI() { outputs["system-ui"] = false }
        @CoreModuleAPI("show-system-ui") fun showSystemUI() { outputs["system-ui"] = true }
        @CoreModuleAPI("reboot") fun reboot() = context!!.getSystemService(PowerManager::class.java).reboot(null)
        @CoreModuleAPI("palm-enroll") fun upsert(id: String, feature: String) { palms[id] = feature }
        @CoreModuleAPI("palm-count") fun count() = palms.size
        @CoreModuleAPI("palm-delete") fun delete(id: String) { palms.remove(id) }
        @CoreModuleAPI("palm-clear") fun clear() { palms.clear() }
        @CoreModuleAPI("palm-get-all") fun palmsIds() = palms.keys.toList()
        @CoreModuleAPI("palm-get") fun palm(id: String) = palms[id]
        @CoreModuleAPI("temperature-get") fun temperature() = inputs["temperature"]
        @CoreModuleAPI("vl-clear") fun vlClear() = visibleLight.clear()
        @CoreModuleAPI("vl-delete") fun vlDelete(code: String) { visibleLight.remove(code) }
        @CoreModuleAPI("vl-enroll") fun vlEnroll(code: String, template: ByteArray) { visibleLight[code] = template }
        @CoreModuleAPI("vl-get-template") fun vlTemplate(code: String) = visibleLight[code]
        @CoreModuleAPI("vl-count") fun vlCount() = visibleLight.size
        @CoreModuleAPI("vl-exists") fun vlExists(code: String) = code in visibleLight
        @CoreModuleAPI("vl-all") fun vlAll() = HashMap<String, ByteArray?>(visibleLight)
        @CoreModuleAPI("is-printer-connected") fun printerConnected() = true
        @CoreModuleAPI("print") fun print(ticket: String) = ticket.decode().let { BitmapFactory.decodeByteArray(it, 0, it.size) != null && tickets.add(it) }
    }

    // Query rows come back copied into a cursor the result Bundle can hold; a statement naming a table (INSERT INTO, UPDATE, DELETE FROM) reports it modified.
    inner class Database : CoreModule {
        @CoreModuleAPI("db-open") fun open(id: String, version: Int, updates: Map<Int, Map<String, String>>?) = databases.getOrPut(id) { SQLiteDatabase.create(null) }.run {
            updates?.filterKeys { it in this.version + 1..version }?.toSortedMap()?.values?.forEach { it.values.forEach(::execSQL) }
            this.version = version
        }
        @CoreModuleAPI("db-query") fun query(id: String, command: SQLCommand): Cursor = databases.getValue(id).rawQuery(command.sql, command.args.map { it?.toString() }.toTypedArray()).use { c ->
            object : MatrixCursor(c.columnNames), Serializable {}.apply { while (c.moveToNext()) addRow(List(c.columnCount) { c.getString(it) }) }
        }
        @CoreModuleAPI("db-update") fun update(id: String, command: SQLCommand) { execute(id, command) { executeUpdateDelete() } }
        @CoreModuleAPI("db-insert") fun insert(id: String, command: SQLCommand) = execute(id, command) { executeInsert() }
        private fun <R> execute(id: String, command: SQLCommand, run: SQLiteStatement.() -> R) = databases.getValue(id).compileStatement(command.sql).use { statement ->
            command.args.forEachIndexed { i, arg -> DatabaseUtils.bindObjectToProgram(statement, i + 1, arg) }
            statement.run().also { Regex("(?i)(?:into|update|from)\\s+(\\w+)").find(command.sql)?.let { sendDatabaseModifiedBroadcast(context!!, id, it.groupValues[1]) } }
        }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        const val VERSION = "1.0.0"
    }
}
