/*
 * Creates the shellutils PropertyCommands, bound as IPropertyCommands, on top of the IRunCommand
 * resolved by type from the scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.shellutils.usecases.PropertyCommands
import com.quanetia.android.shellutils.usecases.interfaces.IPropertyCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShellPropertyCommandsSingle : Function2<Scope, ParametersHolder, IPropertyCommands> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): IPropertyCommands {
        // Needs an IRunCommand binding without a qualifier in the same Koin graph, or resolution
        // throws.
        return PropertyCommands(
            run = scope.get<IRunCommand>(),
        )
    }
}
