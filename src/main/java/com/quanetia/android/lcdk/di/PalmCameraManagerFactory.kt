/*
 * Builds a PalmCameraManager for Koin from four dependencies, each resolved from the scope by its
 * parameter type; any missing one makes Koin throw before construction.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.palm.PalmCameraManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PalmCameraManagerFactory : Function2<Scope, ParametersHolder, PalmCameraManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PalmCameraManager =
        PalmCameraManager(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
