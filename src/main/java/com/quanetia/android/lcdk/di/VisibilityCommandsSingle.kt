/*
 * Creates VisibilityCommands, bound as IVisibilityCommands, from the Application and the
 * IRunCommand found in the Koin scope.
 */
package com.quanetia.android.lcdk.di

import android.app.Application
import com.quanetia.android.shellutils.usecases.VisibilityCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import com.quanetia.android.shellutils.usecases.interfaces.IVisibilityCommands
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VisibilityCommandsSingle : Function2<Scope, ParametersHolder, IVisibilityCommands> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): IVisibilityCommands {
        // Asks for Application rather than Context, so the graph must provide an Application
        // binding, and a plain Context binding does not satisfy this lookup.
        return VisibilityCommands(
            application = scope.get<Application>(),
            run = scope.get<IRunCommand>(),
        )
    }
}
