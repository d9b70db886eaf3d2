/*
 * Builds the ICustomCommands implementation for Koin from three dependencies resolved in the
 * calling scope: a Context, an IRunCommand and an IAndroidActionCommands.
 */
package com.quanetia.android.lcdk.di

import android.content.Context
import com.quanetia.android.shellutils.usecases.CustomCommands
import com.quanetia.android.shellutils.usecases.interfaces.IAndroidActionCommands
import com.quanetia.android.shellutils.usecases.interfaces.ICustomCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomCommandsSingle : Function2<Scope, ParametersHolder, ICustomCommands> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ICustomCommands {
        // The arguments are resolved in constructor order, and all three types must be resolvable
        // from this scope or get throws before CustomCommands is created.
        return CustomCommands(
            scope.get<Context>(),
            scope.get<IRunCommand>(),
            scope.get<IAndroidActionCommands>()
        )
    }
}
