/*
 * Installs an APK through a PackageInstaller session. The file is streamed into a new full-install
 * session, synced, and committed with a broadcast PendingIntent that receives the installer's
 * status. A failure after the session opens abandons the session and rethrows. The input stream
 * and the session are closed on every path. invoke wraps install3 in log lines; installPackage
 * repeats the flow with its own context, session name, copy loop and an action-only broadcast
 * intent.
 */
package com.quanetia.android.lcdk.usecases.android

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller

import com.quanetia.android.lcdk.log.ILog

import java.io.File
import java.io.FileInputStream
import java.io.IOException

class Install(
    private val context: Context,
    private val log: ILog
) {
    /**
     * Name of the single file written into the session.
     */
    private val NAME = "mostly-unused"
    /**
     * Request code for the status PendingIntent. With FLAG_UPDATE_CURRENT, a later install using
     * the same code and receiver reuses that PendingIntent and replaces its extras.
     */
    private val PI_INSTALL = 3439
    private val CLASS = javaClass

    @Throws(IOException::class)
    operator fun <T> invoke(
        packageName: String,
        apkPath: String,
        broadcastReceiver: Class<T>
    ) {
        log.info(CLASS, "UPDATER Installing $apkPath")
        install3(packageName, apkPath, broadcastReceiver)
        // Logged once commit returns, which is before the system finishes installing; the outcome
        // reaches the broadcast receiver.
        log.info(CLASS, "UPDATER Installed $apkPath")
    }

    @Throws(IOException::class)
    fun <T> install3(
        packageName: String,
        apkPath: String,
        broadcastReceiver: Class<T>
    ) {
        val installer = context.packageManager.packageInstaller
        // The total size goes to openWrite. If the APK is missing, the FileInputStream below
        // throws before any session is created.
        val length = File(apkPath).length()
        val input = FileInputStream(File(apkPath))
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        val sessionId = installer.createSession(params)
        val session = installer.openSession(sessionId)

        try {
            session.openWrite(NAME, 0, length).use { output ->
                input.copyTo(output)
                // fsync makes sure the staged bytes are on disk before commit.
                session.fsync(output)
            }

            val intent = Intent(context, broadcastReceiver)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                PI_INSTALL,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Hands the session to the system, which later broadcasts the install status through
            // this intent sender.
            session.commit(pendingIntent.intentSender)
        } catch (e: Exception) {
            // A failed install drops its session and the bytes staged in it.
            session.abandon()
            throw e
        } finally {
            input.close()
            session.close()
        }

    }

    @Throws(IOException::class)
    fun installPackage(context: Context, packageName: String, apkPath: String) {
        val apkInputStream = FileInputStream(File(apkPath))
        val sessionParams = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        val packageInstaller = context.packageManager.packageInstaller
        val sessionId = packageInstaller.createSession(sessionParams)
        val session = packageInstaller.openSession(sessionId)
        try {
            val buffer = ByteArray(65536)

            session.openWrite("my_app_session", 0, 0).use { sessionOutputStream ->
                var c = apkInputStream.read(buffer)
                // Copies in 64 KiB chunks until read returns -1 at end of stream.
                while (c != -1) {
                    sessionOutputStream.write(buffer, 0, c)
                    c = apkInputStream.read(buffer)
                }

                session.fsync(sessionOutputStream)
            }

            // Only an action is set, so the status broadcast goes to receivers registered for that
            // action.
            val intent = Intent("android.intent.action.ACTION_INSTALL_PACKAGE")
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                1337111117,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            session.commit(pendingIntent.intentSender)
        } catch (e: Exception) {
            session.abandon()
            throw e
        } finally {
            apkInputStream.close()
            session.close()
        }
    }
}
