/*
 * Supplies ConnectLcdkHorusC1Service as the IConnect binding, taking its context and log from the
 * resolving scope by type.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.common.IConnect
import com.quanetia.android.lcdk.devices.horus_c1.usecases.ConnectLcdkHorusC1Service
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectLcdkHorusC1Definition : (Scope, ParametersHolder) -> IConnect {
    /**
     * Both lookups are unqualified and match by the inferred constructor parameter type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IConnect =
        ConnectLcdkHorusC1Service(
            context = scope.get(),
            log = scope.get(),
        )
}
