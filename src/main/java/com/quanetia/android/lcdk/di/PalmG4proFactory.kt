/*
 * Builds a PalmG4pro for Koin; its three constructor arguments are all pulled from the scope by
 * their declared types, with no qualifiers.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.palm.PalmG4pro
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PalmG4proFactory : Function2<Scope, ParametersHolder, PalmG4pro> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PalmG4pro =
        PalmG4pro(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
