/*
 * Declares SSH key generation, deletion and copying, and toggling the SSH server; key generation
 * suspends.
 */
package com.quanetia.android.shellutils.usecases.interfaces

interface ISshCommands {

    suspend fun sshKeygen(password: String)

    fun deleteSshKeys()

    fun copyGeneratedKeys(path: String)

    fun enableSshServer(enable: Boolean)
}
