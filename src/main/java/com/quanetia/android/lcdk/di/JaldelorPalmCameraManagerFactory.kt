/*
 * A Koin factory function for PalmCameraManager. params is ignored, so every argument comes from
 * scope, and anything passed at resolution time has no effect on the result.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.jaldelor.palm.PalmCameraManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JaldelorPalmCameraManagerFactory : Function2<Scope, ParametersHolder, PalmCameraManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): PalmCameraManager {
        // Six arguments are resolved by type on first request. Any missing definition makes
        // creation throw.
        return PalmCameraManager(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get()
        )
    }

}
