/*
 * Keeps DESFire access settings (application id, auth key, file number, length) in private shared
 * preferences and hands them to LcdkCardManager to read a card file or to format and write one.
 * Each property getter reads preferences on every access, so values survive restarts and fall back
 * to defaults when unset. getTemplate and writeTemplate copy the four settings into locals, then
 * pass them to the card manager in one suspend call. The read-once and read-always flags and the
 * mode live only in memory and are just stored and reported here.
 */
package com.quanetia.android.lcdkcard.lib

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

class MifareManager(
    private val context: Context,
    private val cardManager: LcdkCardManager
) {
    enum class Mode {
        DEFAULT,
        READ_DATA,
        WRITE_DATA
    }

    private val readOnce = AtomicBoolean(false)
    private val readAlways = AtomicBoolean(false)

    /**
     * The preferences file is named after this class's simple name, so every instance shares the
     * same stored settings.
     */
    private val preferences = context.getSharedPreferences(javaClass.simpleName, Context.MODE_PRIVATE)
    private val APPLICATION_ID_PREF = "app_id"
    val DEFAULT_APPLICATION_ID = "223344"

    private val AUTH_KEY_PREF = "auth_key"
    val DEFAULT_AUTH_KEY_ID = "0000000000000000"

    private val FILE_NUM_PREF = "file_num"
    val DEFAULT_FILE_NUM_ID = 1

    private val LEN_PREF = "len"
    val DEFAULT_LEN = 2048

    /**
     * Falls back to the default both when the key is absent and when getString yields null.
     */
    var applicationId: String
        get() = preferences.getString(APPLICATION_ID_PREF, DEFAULT_APPLICATION_ID) ?: DEFAULT_APPLICATION_ID
        set(value) = preferences.edit().putString(APPLICATION_ID_PREF, value).apply()
    
    var authKey: String
        get() = preferences.getString(AUTH_KEY_PREF, DEFAULT_AUTH_KEY_ID) ?: DEFAULT_AUTH_KEY_ID
        set(value) = preferences.edit().putString(AUTH_KEY_PREF, value).apply()
    
    var fileNum: Int
        get() = preferences.getInt(FILE_NUM_PREF, DEFAULT_FILE_NUM_ID)
        set(value) = preferences.edit().putInt(FILE_NUM_PREF, value).apply()
    
    var len: Int
        get() = preferences.getInt(LEN_PREF, DEFAULT_LEN)
        set(value) = preferences.edit().putInt(LEN_PREF, value).apply()

    var mode: Mode = Mode.DEFAULT

    /**
     * Each setter makes its own apply() write.
     */
    fun configure(
        applicationId: String,
        authKey: String,
        fileNum: Int = DEFAULT_FILE_NUM_ID,
        len: Int = DEFAULT_LEN
    ) {
        this.applicationId = applicationId
        this.authKey = authKey
        this.fileNum = fileNum
        this.len = len
    }

    fun setReadOnce(enable: Boolean) {
        readOnce.set(enable)
    }

    fun setReadAlways(enable: Boolean) {
        readAlways.set(enable)
    }

    val isReadOnceEnabled: Boolean
        get() = readOnce.get()

    val isReadAlwaysEnabled: Boolean
        get() = readAlways.get()

    val isInit: Boolean
        get() {
            return cardManager.isInit
        }

    suspend fun getTemplate(): LcdkCardManager.MifareReadData? {
        // Each property read goes to preferences, so the settings are captured once before the
        // call.
        val appIdStr = applicationId
        val authKeyStr = authKey
        val fileNumInt = fileNum
        val lenInt = len

        return cardManager.desfireFullReadData(appIdStr, authKeyStr, fileNumInt, lenInt)
    }

    suspend fun writeTemplate(template: String): LcdkCardManager.MifareWriteData? {
        val appIdStr = applicationId
        val authKeyStr = authKey
        val fileNumInt = fileNum
        val lenInt = len
        // Kotlin's toByteArray encodes the template as UTF-8.
        val data = template.toByteArray()

        return cardManager.desfireFormatAndWrite(appIdStr, authKeyStr, fileNumInt, lenInt, data)
    }
}
