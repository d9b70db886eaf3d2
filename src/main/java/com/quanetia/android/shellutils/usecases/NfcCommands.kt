/*
 * Turns the NFC radio on or off by running svc nfc as su. Each call moves to the IO dispatcher, so
 * callers can await it from any coroutine, including the main one.
 */
package com.quanetia.android.shellutils.usecases

import com.quanetia.android.shellutils.usecases.interfaces.INfcCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NfcCommands(private val run: IRunCommand) : INfcCommands {

    override suspend fun enableNfc() = withContext(Dispatchers.IO) { run.runCommandAsSu("svc nfc enable") }

    override suspend fun disableNfc() = withContext(Dispatchers.IO) { run.runCommandAsSu("svc nfc disable") }
}
