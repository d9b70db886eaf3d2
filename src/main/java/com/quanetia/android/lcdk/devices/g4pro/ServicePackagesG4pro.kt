/*
 * Supplies the Android package names of the separate services this model binds to, one for each
 * subsystem: MCU, face, temperature, fingerprint, QR, card and palm. Each name is a constant
 * string.
 */
package com.quanetia.android.lcdk.devices.g4pro

import com.quanetia.android.lcdk.devices.common.ILcdkServicePackages

class ServicePackagesG4pro: ILcdkServicePackages {
    override fun getMcuServicePackageName(): String = "com.quanetia.edk.mcu.service"

    override fun getFaceServicePackageName(): String = "com.quanetia.edk.face.service"

    override fun getTemperatureServicePackageName(): String = "com.quanetia.edk.temperature.service"

    override fun getFingerPrintServicePackageName(): String = "com.quanetia.edk.finger.service"

    override fun getQrServicePackageName(): String = "com.quanetia.edk.qrcode.service"

    override fun getCardServicePackageName(): String = "com.quanetia.edk.card.service"

    override fun getPalmServicePackageName(): String = "com.quanetia.edk.palm.service"
}
