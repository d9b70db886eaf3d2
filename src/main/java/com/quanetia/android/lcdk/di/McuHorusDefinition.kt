/*
 * Supplies McuHorus as the IMcu binding, wiring it to the service-package and Android-environment
 * components registered under Horus names.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.common.IMcu
import com.quanetia.android.lcdk.mcu.McuHorus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object McuHorusDefinition : (Scope, ParametersHolder) -> IMcu {
    /**
     * Both arguments use named qualifiers, and their types come from the McuHorus constructor
     * parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IMcu =
        McuHorus(
            servicePackages = scope.get(named("ServicePackagesHorus")),
            androidEnv = scope.get(named("AndroidEnvHorus")),
        )
}
