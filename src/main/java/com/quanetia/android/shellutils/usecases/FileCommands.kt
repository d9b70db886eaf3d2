/*
 * Builds file and package commands as shell strings and passes them to IRunCommand, sending the
 * privileged ones through runCommandAsSu. System installs follow a fixed order: remount /system
 * read-write, copy the file, set mode 644, then remount read-only. Directory listing reads the
 * filesystem directly with File rather than through the shell.
 */
package com.quanetia.android.shellutils.usecases

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.quanetia.android.shellutils.usecases.interfaces.IFileCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand

import java.io.File

class FileCommands(private val run: IRunCommand) : IFileCommands {

    /**
     * Leading slashes are trimmed, so "/app/x.apk" and "app/x.apk" both give "/system/app/x.apk".
     */
    override fun getSystemPath(serverPath: String) = "/system/${serverPath.trimStart('/')}"

    override fun copy(origin: String, destination: String) = run.runCommand("cp $origin $destination")

    override fun deepCopy(origin: String, destination: String) = run.runCommand("cp -r $origin $destination")

    override fun getApkFiles(path: String) = dir(path, ".apk")

    override fun remountSystemPartition() = run.runCommandAsSu("mount -o rw,remount /system")

    override fun remountSystemPartitionAsReadOnly() = run.runCommandAsSu("mount -o ro,remount /system")

    override fun installFile(file: File, devicePath: String) {
        copyToAsSu(file, File(devicePath))
        run.runCommandAsSu("chmod 644 $devicePath")
    }

    // a system APK goes to the system path of serverPath, any other is installed by the package manager
    override fun installApkFile(file: File, isSystem: Boolean, serverPath: String, packagePath: String) {
        // A non-system APK returns early without remounting anything. For a system APK, the
        // partition is made writable before the copy and read-only again after it.
        if (!isSystem) return installAPKNoPrompt(file)
        remountSystemPartition()
        installFile(file, getSystemPath(serverPath))
        remountSystemPartitionAsReadOnly()
    }

    override fun copyToAsSu(file: File, destination: File) = run.runCommandAsSu("cp ${file.absolutePath} ${destination.absolutePath}")

    override fun getFileName(path: String) = path.substringAfterLast('/')

    override fun forceMkdir(file: File) = run.runCommandAsSu("mkdir -p ${file.absolutePath}")

    override fun forceDelete(file: File) = run.runCommandAsSu("rm -rf ${file.absolutePath}")

    /**
     * The name is placed under app/, so "Demo.apk" ends up at /system/app/Demo.apk.
     */
    override fun installSystemAPK(file: File, desiredFileName: String) = installApkFile(file, true, "app/$desiredFileName", "")

    override fun installAPKNoPrompt(file: File) = run.runCommandAsSu("pm install -r ${file.absolutePath}")

    override fun uninstallSystemAPK(file: File) {
        remountSystemPartition()
        forceDelete(file)
        remountSystemPartitionAsReadOnly()
    }

    /**
     * Hands the file to the system installer screen. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * context start it.
     */
    override fun installAPK(context: Context, file: File) = context.startActivity(Intent(Intent.ACTION_VIEW)
        .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    override fun uninstallAPK(apkPath: String) = run.runCommandAsSu("pm uninstall $apkPath")

    /**
     * Matches by substring, so "a.apk.bak" passes the ".apk" filter. If the path is not a
     * directory or an I/O error occurs, listFiles returns null and the result is an empty list.
     */
    override fun dir(loadFolder: String, filter: String) =
        File(loadFolder).listFiles()?.map { it.absolutePath }?.filter { it.contains(filter) }?.toMutableList() ?: mutableListOf()

    override fun touch(path: String) = run.runCommand("touch $path")

    /**
     * An empty filter matches every path, so all entries of the folder are returned.
     */
    override fun dirBackups(backupPath: String) = dir(backupPath, "")

    override fun mkdir(path: String) = run.runCommand("mkdir -p $path")
}
