/*
 * Builds a FaceCameraManagerG4Pro for Koin. Its only dependency is the Android Context bound in
 * the resolving scope, which is looked up on each call.
 */
package com.quanetia.android.lcdk.di

import android.content.Context
import com.quanetia.android.lcdk.devices.g4pro.face.FaceCameraManagerG4Pro
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FaceCameraManagerG4ProDefinition :
    (Scope, ParametersHolder) -> FaceCameraManagerG4Pro {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FaceCameraManagerG4Pro {
        return FaceCameraManagerG4Pro(
            scope.get<Context>()
        )
    }
}
