/*
 * Builds a GetUsbStoragePath around the IUsbStorageCommands found in the Koin scope. Because that
 * is an interface, the module's binding decides which implementation it uses.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.usecases.android.GetUsbStoragePath
import com.quanetia.android.shellutils.usecases.interfaces.IUsbStorageCommands
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetUsbStoragePathDefinition : (Scope, ParametersHolder) -> GetUsbStoragePath {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUsbStoragePath {
        return GetUsbStoragePath(scope.get<IUsbStorageCommands>())
    }
}
