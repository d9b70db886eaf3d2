/*
 * Builds a PalmServiceListener for Koin from three dependencies taken from the scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.palm.PalmServiceListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PalmServiceListenerFactory : Function2<Scope, ParametersHolder, PalmServiceListener> {
    /**
     * The second argument uses the IODispatcher qualifier, so Koin supplies the definition
     * registered under that name; the first and third resolve by type alone.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PalmServiceListener =
        PalmServiceListener(
            scope.get(),
            scope.get(qualifier = named("IODispatcher")),
            scope.get()
        )
}
