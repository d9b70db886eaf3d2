/*
 * Creates the PVSensorEngine from two dependencies that Koin resolves by constructor parameter
 * type; the ParametersHolder argument is never read.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.jaldelor.palm.engine.sensor.PVSensorEngine
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PvSensorEngineFactory : Function2<Scope, ParametersHolder, PVSensorEngine> {
    override fun invoke(scope: Scope, params: ParametersHolder): PVSensorEngine {
        return PVSensorEngine(scope.get(), scope.get())
    }

}
