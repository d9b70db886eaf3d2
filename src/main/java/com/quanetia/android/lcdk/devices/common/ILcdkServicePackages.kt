/*
 * Contract that names the Android package of each hardware service.
 */
package com.quanetia.android.lcdk.devices.common

interface ILcdkServicePackages
{
    fun getMcuServicePackageName(): String
    fun getCardServicePackageName(): String
    fun getFingerPrintServicePackageName(): String
    // Only the push service has a default, a fixed package name, and implementers may still
    // override it.
    fun getPushServicePackageName(): String { return "com.quanetia.android.lcdkpushservice" }
    fun getFaceServicePackageName(): String
    fun getQrServicePackageName(): String
    fun getTemperatureServicePackageName(): String
    fun getPalmServicePackageName(): String
}
