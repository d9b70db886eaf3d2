/*
 * Maps each need to one ZkFingerprintManager call. Database status codes become booleans, and
 * everything else passes through unchanged.
 */
package com.quanetia.android.lcdk.devices.g4pro.fingerprint

import android.content.Context
import com.quanetia.edk.finger.lib.IFingerprintCaptureListener
import com.quanetia.edk.finger.lib.ZkFingerprintManager

/**
 * Thin wrapper of the ZkFingerprintManager singleton: one reader call per need of FingerManagerG4pro.
 */
class FingerPrintG4pro(private val context: Context) {
    /**
     * Fetched from getInstance on every access rather than kept in a field.
     */
    private val manager: ZkFingerprintManager
        get() = ZkFingerprintManager.getInstance()

    fun setCaptureListener(listener: IFingerprintCaptureListener?) = manager.setCaptureListener(listener)

    fun isInit(): Boolean = manager.isInit()

    fun getVersion(): String = manager.getVersion()

    fun count(): Int = manager.dbCount()

    fun getTemplate(key: String): ByteArray? = manager.dbGetTemplate(key)

    /**
     * true only for status 0; add, delete and clear all follow this rule.
     */
    fun add(key: String, template: ByteArray): Boolean = manager.dbAdd(key, template) == 0

    fun delete(key: String): Boolean = manager.dbDelete(key) == 0

    fun clear(): Boolean = manager.dbClear() == 0

    fun identify(template: ByteArray, threshold: Int): String? = manager.identify(template, threshold)

    /**
     * Returns the raw score; FingerManagerG4pro applies the threshold.
     */
    fun verify(template1: ByteArray, template2: ByteArray): Int = manager.verify(template1, template2)

    fun merge(template1: ByteArray, template2: ByteArray, template3: ByteArray): ByteArray? =
        manager.merge(template1, template2, template3)
}
