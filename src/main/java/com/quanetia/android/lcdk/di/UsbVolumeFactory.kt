/*
 * Binds IUsbStorageCommands to GetUsbVolume, so consumers asking for the storage-commands
 * interface receive this class; its one dependency comes from the scope by type.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.usecases.android.GetUsbVolume
import com.quanetia.android.shellutils.usecases.interfaces.IUsbStorageCommands
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UsbVolumeFactory : Function2<Scope, ParametersHolder, IUsbStorageCommands> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: ParametersHolder): IUsbStorageCommands = GetUsbVolume(scope.get())
}
