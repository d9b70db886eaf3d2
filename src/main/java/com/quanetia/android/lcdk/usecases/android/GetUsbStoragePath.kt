/*
 * Returns the absolute path of the volume reported by the injected storage commands, or null when
 * no volume or no path file exists.
 */
package com.quanetia.android.lcdk.usecases.android

import com.quanetia.android.shellutils.usecases.interfaces.IUsbStorageCommands

class GetUsbStoragePath(private val getUsbVolume: IUsbStorageCommands) {
    operator fun invoke(): String? {
        return getUsbVolume.getUsbVolume()?.pathFile?.absolutePath
    }
}
