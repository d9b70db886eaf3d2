/*
 * Builds the IButtonCommands implementation for Koin by resolving a Context and an IRunCommand
 * from the calling scope and passing them to ButtonCommands.
 */
package com.quanetia.android.lcdk.di

import android.content.Context
import com.quanetia.android.shellutils.usecases.ButtonCommands
import com.quanetia.android.shellutils.usecases.interfaces.IButtonCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ButtonCommandsSingle : Function2<Scope, ParametersHolder, IButtonCommands>{
    override fun invoke(scope: Scope, holder: ParametersHolder): IButtonCommands {
        // Each scope.get throws if the scope has no matching definition, so nothing is built in
        // that case.
        return ButtonCommands(
            scope.get<Context>(),
            scope.get<IRunCommand>()
        )
    }
}
