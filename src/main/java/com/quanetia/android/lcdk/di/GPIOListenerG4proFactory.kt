/*
 * Builds a GPIOListenerG4pro for Koin; its single dependency comes from the scope, so that type
 * must be registered before this runs.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.gpio.GPIOListenerG4pro
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GPIOListenerG4proFactory : Function2<Scope, ParametersHolder, GPIOListenerG4pro> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GPIOListenerG4pro =
        GPIOListenerG4pro(
            scope.get()
        )
}
