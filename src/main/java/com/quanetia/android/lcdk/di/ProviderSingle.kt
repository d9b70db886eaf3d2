/*
 * Builds the Provider through coreProvider with the Context from the scope and runs init on it
 * before returning it, so whoever receives it from this definition gets an instance that is
 * already initialized.
 */
package com.quanetia.android.lcdk.di

import android.content.Context
import com.quanetia.android.core.sdk.provider.coreProvider
import com.quanetia.android.core.sdk.provider.init
import com.quanetia.android.lcdk.devices.zpadplus.library.Provider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProviderSingle : Function2<Scope, ParametersHolder, Provider> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Provider {
        val provider = coreProvider(scope.get<Context>())
        provider.init()
        return provider
    }
}
