/*
 * Finds removable USB storage by combining the platform StorageManager volume list with the rw
 * vfat mounts listed in /proc/mounts. Each StorageVolume becomes a MountVolume, and its path is
 * matched to a mount point by UUID. The first volume that is mounted, removable, not primary and
 * not emulated is chosen. When no StorageManager is in use, the first vfat mount not on the ignore
 * list is taken instead, and an app-specific files directory under /storage is built from its last
 * path segment. isUsbStorageConnected stores the path it finds, and getUsbStoragePath reuses it
 * while it still exists.
 */
package com.quanetia.android.lcdk.usecases.android

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.util.Log

import com.quanetia.android.lcdk.data.MountVolume
import com.quanetia.android.shellutils.usecases.interfaces.IUsbStorageCommands

import java.io.File

class GetUsbVolume(
    private val context: Context,
) : IUsbStorageCommands {

    /**
     * Path stored by the last successful scan in isUsbStorageConnected; a later scan that finds
     * nothing does not reset it.
     */
    private var path: File = File("")

    /**
     * Set only above API 24 (N). Otherwise it stays null and sends isUsbStorageConnected to the
     * /proc/mounts branch, while getUsbVolume uses the fallback only below 24. On API 24 itself
     * the two methods therefore take different branches.
     */
    private var storageManager : StorageManager? = null

    /**
     * Checks for a volume again only when the cached path no longer exists; null when none is
     * connected.
     */
    override fun getUsbStoragePath(): String? {
        // A rescan runs only when the stored path has disappeared. After a successful rescan, the
        // newly stored path is returned.
        if (!path.exists() && !isUsbStorageConnected()) {
            return null
        }
        return path.absolutePath
    }

    init {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            storageManager =
                context.getSystemService(Context.STORAGE_SERVICE) as StorageManager?
        }
    }

    override fun isUsbStorageConnected(): Boolean {
        if (storageManager != null) {
            // Same filter as getUsbVolume: mounted, removable, not primary and not emulated.
            val volumes = getVolumeListApi24(storageManager)
                .filter { !it.isPrimary && it.isRemovable && !it.isEmulated && it.state == Environment.MEDIA_MOUNTED }
            val volume = volumes.firstOrNull()
            val file = volume?.pathFile
            // A matching volume without a path still counts as connected and keeps the previous
            // stored path.
            if (volume != null && file != null) {
                path = file
            }
            return volume != null
        } else {
            // Zpad v2
            val paths = getMountsList().filter { it !in ignoreDirsInZpadV2 }
            val selectedPath = paths.firstOrNull()
            selectedPath?.let {
                // Mount point "/mnt/media_rw/ABCD-1234" gives
                // "/storage/ABCD-1234/Android/data/<package>/files".
                path = File("/storage/${it.substringAfterLast("/")}/Android/data/${context.packageName}/files")
                return true
            } ?: run {
                return false
            }
        }
    }


    override fun getUsbVolume(): MountVolume? {
        // Unlike isUsbStorageConnected, this fetches a new StorageManager on each call and never
        // updates the stored path.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Zpad v2
            val paths = getMountsList().filter { it !in ignoreDirsInZpadV2 }
            val selectedPath = paths.firstOrNull()
            selectedPath?.let {
                MountVolume().apply {
                    this.pathFile =
                        File("/storage/${it.substringAfterLast("/")}/Android/data/${context.packageName}/files")
                }
            }
        } else {
            val sm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager?
            getVolumeListApi24(sm)
                .filter { !it.isPrimary && it.isRemovable && !it.isEmulated && it.state == Environment.MEDIA_MOUNTED }
                .firstOrNull()
        }
    }

    private fun getVolumeListApi24(storageManager: StorageManager?): List<MountVolume> {
        val mountsList = getMountsList()
        // A null StorageManager or volume list gives an empty list.
        return storageManager?.storageVolumes?.map { volume ->
            MountVolume().also { mountVolume ->
                mountVolume.uuid = if (volume.isPrimary) "primary" else volume.uuid
                // The primary volume looks for a mount point ending in "/emulated", and with none
                // found it gets "/storage/emulated/0". Other volumes use their UUID the same way.
                mountVolume.pathFile =
                    if (volume.isPrimary) File("${getFilePath(mountsList, "emulated")}/0") else File(
                        getFilePath(mountsList, volume.uuid!!)
                    )

                mountVolume.isPrimary = volume.isPrimary
                mountVolume.isEmulated = volume.isEmulated
                mountVolume.isRemovable = volume.isRemovable
                mountVolume.description = volume.getDescription(context)
                mountVolume.state = volume.state
            }
        } ?: listOf()
    }

    /**
     * These entries are compared with whole mount points by equality, so a mount point is dropped
     * only when it matches one of these strings exactly.
     */
    private val ignoreDirsInZpadV2 =
        listOf("emulated", "self", "/bootloader", "/private")

    private fun getMountsList(): MutableList<String> {
        val fileList: MutableList<String> = mutableListOf()
        try {
            val mountsFilePath = "/proc/mounts"
            Log.d(javaClass.simpleName, "debuggingLogFile: $mountsFilePath")
            val file = File(mountsFilePath)
            if (file.exists()) {
                File(mountsFilePath).forEachLine {
                    // A /proc/mounts line has six space-separated fields: device, mount point,
                    // type, options, dump and pass. Shorter lines are skipped.
                    val tokens: Array<String> = it.split(" ").toTypedArray()
                    if (tokens.size > 5) {
                        val mountPoint = tokens[1]
                        val partitionType = tokens[2]
                        getMountsVfat(mountPoint, partitionType, tokens, fileList)
                    }
                }
            } else {
                Log.e(javaClass.simpleName, "File: $mountsFilePath does not exist!")
            }
        } catch (ex: java.lang.Exception) {
            Log.e(javaClass.simpleName, "Error getting usb storage path" + ex.message)
            ex.printStackTrace()
        }

        // After an exception, the mounts collected so far are returned, possibly none.
        return fileList
    }

    private fun getMountsVfat(
        mountPoint: String,
        partitionType: String,
        tokens: Array<String>,
        fileList: MutableList<String>
    ) {
        // Keeps only vfat mounts whose options include rw and whose mount point is not hidden; on
        // Unix that means a last name starting with a dot.
        if ("vfat" == partitionType) {
            val properties: List<String> = getListOfStrings(tokens[3], ",")
            if (properties.contains("rw")) {
                if (!(File(mountPoint).isHidden)) {
                    fileList.add(mountPoint)
                }
            }
        }
    }

    /**
     * Matching "/$uuid" as a suffix prevents partial-name hits. With ["/mnt/media_rw/ABCD-1234"],
     * UUID "ABCD-1234" returns that entry, and an unknown UUID "X" gives "/storage/X".
     */
    private fun getFilePath(fileList: List<String>, uuid: String): String =
        fileList.find { it.endsWith("/$uuid") } ?: "/storage/$uuid"

    // Splits by the separator and trims characters <= ' ' from both ends of each part
    private fun getListOfStrings(original: String, separator: String): List<String> {
        val finalList: MutableList<String> = mutableListOf()
        val stringList: List<CharSequence> = original.split(separator)
        for (charSequence in stringList) {
            var start = 0
            var end = charSequence.length - 1
            var endOfStringFound = 0
            for (i in start..end) {
                // Until the first non-blank character, the loop moves start forward; after that,
                // each step checks end and moves it back. For " rw ": start goes 0→1, 'r' switches
                // phase, end goes 3→2, 'w' stops the loop, and the result is "rw". An all-blank
                // part yields an empty string.
                val index = if (endOfStringFound == 0) i else end
                val match = charSequence[index] <= ' '
                if (endOfStringFound == 0) {
                    if (match) start++ else endOfStringFound = 1
                } else {
                    if (match) end-- else break
                }
            }

            finalList.add(charSequence.subSequence(start, end + 1).toString())
        }

        return finalList
    }
}
