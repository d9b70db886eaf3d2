/*
 * Builds the IFileCommands implementation for Koin, giving FileCommands only the IRunCommand
 * resolved from the calling scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.shellutils.usecases.FileCommands
import com.quanetia.android.shellutils.usecases.interfaces.IFileCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FileCommandsSingle : Function2<Scope, ParametersHolder, IFileCommands> {
    override fun invoke(scope: Scope, holder: ParametersHolder): IFileCommands {
        // No Context is resolved here, unlike the button and custom factories.
        return FileCommands(
            scope.get<IRunCommand>(),
        )
    }
}
