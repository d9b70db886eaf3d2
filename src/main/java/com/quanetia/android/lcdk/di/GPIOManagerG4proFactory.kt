/*
 * Builds a GPIOManagerG4pro for Koin from two dependencies taken from the scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.gpio.GPIOManagerG4pro
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GPIOManagerG4proFactory : Function2<Scope, ParametersHolder, GPIOManagerG4pro> {
    /**
     * The first argument is the definition registered under the name McuG4pro rather than an
     * unqualified one of that type; the second resolves by type alone.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GPIOManagerG4pro =
        GPIOManagerG4pro(
            scope.get(named("McuG4pro")),
            scope.get()
        )
}
