/*
 * Supplies the Android package names of this device's MCU, face, fingerprint, QR and temperature
 * services through ILcdkServicePackages, and returns empty strings for the card and palm services.
 */
package com.quanetia.android.lcdk.devices.horus

import com.quanetia.android.lcdk.devices.common.ILcdkServicePackages

class ServicePackagesHorus : ILcdkServicePackages {
    override fun getMcuServicePackageName(): String = "com.quanetia.edk.system.service"
    override fun getFaceServicePackageName(): String = "com.quanetia.edk.face.service"
    override fun getFingerPrintServicePackageName(): String = "com.quanetia.edk.finger.service"
    override fun getCardServicePackageName(): String = ""
    override fun getPalmServicePackageName(): String = ""
    override fun getQrServicePackageName(): String = "com.quanetia.edk.qrcode.service"
    override fun getTemperatureServicePackageName(): String = "com.quanetia.edk.temperature.service"
}
