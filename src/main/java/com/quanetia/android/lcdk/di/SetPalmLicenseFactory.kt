/*
 * Builds a SetPalmLicense for Koin, taking its three constructor arguments from the scope by
 * declared type, so each type needs an unqualified definition.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.palm.SetPalmLicense
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetPalmLicenseFactory : Function2<Scope, ParametersHolder, SetPalmLicense> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetPalmLicense =
        SetPalmLicense(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
