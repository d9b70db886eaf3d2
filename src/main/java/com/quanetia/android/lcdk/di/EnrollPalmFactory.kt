/*
 * Builds an EnrollPalm for Koin; each of its two constructor arguments is looked up in the scope
 * by its inferred parameter type.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.palm.EnrollPalm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnrollPalmFactory : Function2<Scope, ParametersHolder, EnrollPalm> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnrollPalm =
        EnrollPalm(
            scope.get(),
            scope.get()
        )
}
