/*
 * Reads the license file at the given path and passes its contents to the palm device, returning
 * true. If the read yields null, the failure is logged and the call returns false.
 */
package com.quanetia.android.lcdk.devices.g4pro.palm

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.ReadFile

class SetPalmLicense(private val palm: PalmG4pro, private val readFile: ReadFile, private val log: ILog) {
    suspend operator fun invoke(licenseFilePath: String): Boolean {
        val licenseData = readFile(licenseFilePath)
        // Only null counts as failure; empty data is still passed to the device.
        return if (licenseData != null) {
            log.info(this::class.java, "Set license file")
            palm.setLicenseData(1, licenseData)
            true
        } else {
            log.error(this::class.java, "The license file can not be load")
            false
        }
    }
}
