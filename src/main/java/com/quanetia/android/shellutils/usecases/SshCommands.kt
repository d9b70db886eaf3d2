/*
 * Creates and removes one RSA key pair at a fixed path and starts or stops the sshd service, with
 * every step run as su. Only key generation suspends, and it moves onto the IO dispatcher.
 */
package com.quanetia.android.shellutils.usecases

import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import com.quanetia.android.shellutils.usecases.interfaces.ISshCommands

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The ssh key pair lives in /data/ssh; the server is the init service sshd.
 */
class SshCommands(private val run: IRunCommand) : ISshCommands {

    private val key = "/data/ssh/id_rsa"

    /**
     * -q keeps ssh-keygen quiet, -N sets the given passphrase and -f writes the private key to key
     * and the public key to key.pub.
     */
    override suspend fun sshKeygen(password: String) =
        withContext(Dispatchers.IO) { run.runCommandAsSu("ssh-keygen -q -t rsa -N '$password' -f $key") }

    override fun deleteSshKeys() = run.runCommandAsSu("rm -f $key $key.pub")

    /**
     * cp gets two sources here, so path must name an existing directory for both files to land in
     * it.
     */
    override fun copyGeneratedKeys(path: String) = run.runCommandAsSu("cp $key $key.pub $path")

    override fun enableSshServer(enable: Boolean) = run.runCommandAsSu(if (enable) "start sshd" else "stop sshd")
}
