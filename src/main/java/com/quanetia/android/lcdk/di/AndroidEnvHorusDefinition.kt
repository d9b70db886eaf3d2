/*
 * Builds AndroidEnvHorus as an ILcdkAndroidEnv, resolving each constructor argument from the Koin
 * scope that invokes this definition.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.androidenv.AndroidEnvHorus
import com.quanetia.android.lcdk.devices.common.ILcdkAndroidEnv
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AndroidEnvHorusDefinition : (Scope, ParametersHolder) -> ILcdkAndroidEnv {
    /**
     * Six arguments resolve by their inferred parameter type. Only ioDispatcher needs the
     * IODispatcher qualifier, and any missing binding throws before construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ILcdkAndroidEnv =
        AndroidEnvHorus(
            context = scope.get(),
            cmd = scope.get(),
            propertyCommands = scope.get(),
            secureSettings = scope.get(),
            getQuaneTiaDevice = scope.get(),
            trying = scope.get(),
            ioDispatcher = scope.get(named("IODispatcher")),
        )
}
