/*
 * Builds a GetPackageVersionName for Koin, resolving both constructor arguments from the scope by
 * type, in the order the constructor declares them.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.usecases.android.GetPackageVersionName
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPackageVersionNameFactory : Function2<Scope, ParametersHolder, GetPackageVersionName> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetPackageVersionName =
        GetPackageVersionName(
            scope.get(),
            scope.get()
        )
}
