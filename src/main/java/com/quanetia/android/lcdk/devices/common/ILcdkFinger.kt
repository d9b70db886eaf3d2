/*
 * Contract for a fingerprint reader: init and version checks, templates stored and removed by a
 * string key, enrollment from a list of samples, merging of three templates, and threshold-based
 * identification against stored templates or verification of two templates.
 */
package com.quanetia.android.lcdk.devices.common

import com.quanetia.android.lcdk.data.IFingerprintListener

/**
 * Interfaz que define las operaciones disponibles para lectores de huellas dactilares
 */
interface ILcdkFinger
{
    fun setFingerprintListener(listener: IFingerprintListener?)
    fun isFingerprintInit(): Boolean
    fun getFingerprintVersion(): String
    fun countFingerPrints(): Int
    fun getFingerPrintTemplate(key: String): ByteArray?
    fun enrollFingerPrint(key: String, fingerprintTemplates: List<ByteArray>): ByteArray?
    fun identifyFingerPrint(template: ByteArray, threshold: Int): String
    fun verifyFingerPrint(template1: ByteArray, template2: ByteArray, threshold: Int): Boolean
    fun mergeFingerPrintTemplates(template1: ByteArray, template2: ByteArray, template3: ByteArray): ByteArray?
    fun registerFingerPrint(key: String, template: String): Boolean
    // This overload takes a raw ByteArray template, so a caller can register either a String or a
    // ByteArray template under a key.
    fun registerFingerPrint(key: String, template: ByteArray): Boolean
    fun unregisterFingerPrint(key: String): Boolean
    fun clearFingerPrint(): Boolean
}
