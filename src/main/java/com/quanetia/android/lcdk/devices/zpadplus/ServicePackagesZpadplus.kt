/*
 * Returns one package name for every service kind: card, fingerprint, face, temperature, QR, MCU
 * and palm. On this device every such lookup resolves to the single value held in core, so
 * changing that field moves all of them together.
 */
package com.quanetia.android.lcdk.devices.zpadplus

import com.quanetia.android.lcdk.devices.common.ILcdkServicePackages

class ServicePackagesZpadplus : ILcdkServicePackages {

    private val core = "com.quanetia.android.core"

    override fun getCardServicePackageName(): String = core

    override fun getFingerPrintServicePackageName(): String = core

    override fun getFaceServicePackageName(): String = core

    override fun getTemperatureServicePackageName(): String = core

    override fun getQrServicePackageName(): String = core

    override fun getMcuServicePackageName(): String = core

    override fun getPalmServicePackageName(): String = core
}
