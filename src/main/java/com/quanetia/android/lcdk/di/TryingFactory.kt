/*
 * Builds a Trying for Koin, resolving its one constructor dependency from the scope by the
 * parameter's type.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.usecases.android.Trying
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TryingFactory : Function2<Scope, ParametersHolder, Trying> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Trying =
        Trying(
            scope.get()
        )
}
