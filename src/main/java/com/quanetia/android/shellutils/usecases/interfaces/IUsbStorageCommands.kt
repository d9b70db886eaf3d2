/*
 * Declares USB storage queries; the path and the volume are nullable, so callers must handle null.
 */
package com.quanetia.android.shellutils.usecases.interfaces

import com.quanetia.android.lcdk.data.MountVolume

interface IUsbStorageCommands {

    fun getUsbStoragePath(): String?

    fun isUsbStorageConnected() : Boolean

    fun getUsbVolume(): MountVolume?
}
