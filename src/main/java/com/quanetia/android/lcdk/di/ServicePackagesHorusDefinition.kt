/*
 * Supplies a new ServicePackagesHorus as the ILcdkServicePackages binding, built with no
 * arguments.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.common.ILcdkServicePackages
import com.quanetia.android.lcdk.devices.horus.ServicePackagesHorus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServicePackagesHorusDefinition : (Scope, ParametersHolder) -> ILcdkServicePackages {
    /**
     * No scope lookups occur, so this binding depends on no other definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ILcdkServicePackages {
        return ServicePackagesHorus()
    }
}
