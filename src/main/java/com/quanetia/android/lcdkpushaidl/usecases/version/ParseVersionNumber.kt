/*
 * Turns a free-form version string into four integers, major, minor, patch and build, defaulting
 * any absent or unparsable part to 0 and logging before returning all zeros if parsing throws.
 */
package com.quanetia.android.lcdkpushaidl.usecases.version

import com.quanetia.android.lcdk.log.ILog

class ParseVersionNumber(private val log: ILog?) {

    operator fun invoke(strVersion: String): VersionNumber {
        return try {
            val items = strVersion.replace("[^0-9.]".toRegex(), "").split(".")

            VersionNumber(
                items.getOrNull(0)?.toIntOrNull() ?: 0,
                items.getOrNull(1)?.toIntOrNull() ?: 0,
                items.getOrNull(2)?.toIntOrNull() ?: 0,
                items.getOrNull(3)?.toIntOrNull() ?: 0
            )
        } catch (ex: Exception) {
            log?.error(javaClass, "Invalid version number: $strVersion")
            VersionNumber(0, 0, 0, 0)
        }
    }

    inner class VersionNumber(val major: Int, val minor: Int, val patch: Int, val build: Int) {
        override fun toString(): String {
            return "$major.$minor.$patch.$build"
        }
    }
}
