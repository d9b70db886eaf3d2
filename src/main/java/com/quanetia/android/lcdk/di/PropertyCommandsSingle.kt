/*
 * Creates the androidenv PropertyCommands, which is not the shellutils class of the same name, and
 * hands it a Trying resolved by type from the Koin scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.androidenv.PropertyCommands
import com.quanetia.android.lcdk.usecases.android.Trying
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PropertyCommandsSingle : Function2<Scope, ParametersHolder, PropertyCommands> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PropertyCommands {
        return PropertyCommands(
            use = scope.get<Trying>(),
        )
    }
}
