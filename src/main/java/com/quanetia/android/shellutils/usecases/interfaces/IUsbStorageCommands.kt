package com.quanetia.android.shellutils.usecases.interfaces

import com.quanetia.android.lcdk.data.MountVolume

interface IUsbStorageCommands {

    /**
     * Nullable, so callers must handle the case with no path.
     */
    val usbStoragePath : String?

    fun isUsbStorageConnected() : Boolean

    fun getUsbVolume(): MountVolume
}
