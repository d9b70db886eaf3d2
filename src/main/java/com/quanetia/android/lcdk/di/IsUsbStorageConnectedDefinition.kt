/*
 * Builds an IsUsbStorageConnected on top of the GetUsbVolume resolved from the Koin scope. A
 * GetUsbVolume binding must exist before this definition can resolve.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.usecases.android.GetUsbVolume
import com.quanetia.android.lcdk.usecases.android.IsUsbStorageConnected
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IsUsbStorageConnectedDefinition : (Scope, ParametersHolder) -> IsUsbStorageConnected {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsUsbStorageConnected {
        return IsUsbStorageConnected(scope.get<GetUsbVolume>())
    }
}
