/*
 * Builds the AndroidActionCommands use case for injection by pulling its four collaborators (a
 * Context, an IRunCommand, an IVisibilityCommands and an IPropertyCommands) from the Koin scope it
 * is invoked with.
 */
package com.quanetia.android.lcdk.di

import android.content.Context
import com.quanetia.android.shellutils.usecases.AndroidActionCommands
import com.quanetia.android.shellutils.usecases.interfaces.IAndroidActionCommands
import com.quanetia.android.shellutils.usecases.interfaces.IPropertyCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import com.quanetia.android.shellutils.usecases.interfaces.IVisibilityCommands
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AndroidActionCommandsSingle : Function2<Scope, ParametersHolder, IAndroidActionCommands> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): IAndroidActionCommands {
        // Each scope.get resolves by type alone, so all four must be registered without a
        // qualifier in the same graph, or Koin throws here.
        return AndroidActionCommands(
            context = scope.get<Context>(),
            exec = scope.get<IRunCommand>(),
            visibilityCommands = scope.get<IVisibilityCommands>(),
            propertyCommands = scope.get<IPropertyCommands>(),
        )
    }
}
