/*
 * Declares NFC on/off switches as suspend functions, callable only from coroutines.
 */
package com.quanetia.android.shellutils.usecases.interfaces

interface INfcCommands {

    suspend fun enableNfc()

    suspend fun disableNfc()
}
