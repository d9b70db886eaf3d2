/*
 * Builds the IKillCommands implementation for Koin from the Application and the IRunCommand found
 * in the calling scope.
 */
package com.quanetia.android.lcdk.di

import android.app.Application
import com.quanetia.android.shellutils.usecases.KillCommands
import com.quanetia.android.shellutils.usecases.interfaces.IKillCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object KillCommandsSingle : Function2<Scope, ParametersHolder, IKillCommands> {
    override fun invoke(scope: Scope, holder: ParametersHolder): IKillCommands {
        // Asks for Application rather than Context, so the scope needs a definition that resolves
        // for the Application type.
        return KillCommands(
            scope.get<Application>(),
            scope.get<IRunCommand>()
        )
    }
}
