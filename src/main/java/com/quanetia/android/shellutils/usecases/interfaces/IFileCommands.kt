/*
 * Declares file and package operations on the device. These cover copying, listing, creating and
 * deleting paths, remounting the system partition writable or read-only, and installing or
 * uninstalling APKs as ordinary or system apps. Paths arrive as plain strings or File objects, and
 * listings come back as MutableList<String>.
 */
package com.quanetia.android.shellutils.usecases.interfaces

import android.content.Context
import java.io.File
import java.io.IOException

interface IFileCommands {

    fun getSystemPath(serverPath: String): String

    fun copy(origin: String, destination: String)

    fun deepCopy(origin: String, destination: String)

    fun getApkFiles(path: String): MutableList<String>

    fun remountSystemPartition()

    fun remountSystemPartitionAsReadOnly()

    @Throws(IOException::class)
    fun installFile(file: File, devicePath: String)

    @Throws(IOException::class)
    fun installApkFile(file: File, isSystem: Boolean, serverPath: String, packagePath: String)

    fun copyToAsSu(file: File, destination: File)

    fun getFileName(path: String): String

    fun forceMkdir(file: File)

    @Throws(IOException::class)
    fun forceDelete(file: File)

    fun installSystemAPK(file: File, desiredFileName: String)

    fun installAPKNoPrompt(file: File)

    @Throws(IOException::class)
    fun uninstallSystemAPK(file: File)

    fun installAPK(context: Context, file: File)

    fun uninstallAPK(apkPath: String)

    fun dir(loadFolder: String, filter: String): MutableList<String>

    fun touch(path: String)

    fun dirBackups(backupPath: String): MutableList<String>

    fun mkdir(path: String)
}
