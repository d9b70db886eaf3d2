/*
 * Asks the package manager for an installed package and returns its version name. Any exception,
 * including one for an unknown package name, is logged and gives an empty string.
 */
package com.quanetia.android.lcdk.usecases.android

import android.content.Context
import android.content.pm.PackageManager

import com.quanetia.android.lcdk.log.ILog

class GetPackageVersionName(
    private val context: Context,
    private val log: ILog,
) {
    operator fun invoke(packageName: String): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            packageInfo.versionName
        } catch (ex: java.lang.Exception) {
            log.error(javaClass, "Error getting package version code: ${ex.message}")
            ""
        }
    }

}
