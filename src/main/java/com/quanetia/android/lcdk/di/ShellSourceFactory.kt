/*
 * Builds the IShellSource binding as a ShellSource whose seven constructor arguments are each
 * resolved from the scope by parameter type, so each of those types needs its own resolvable
 * binding.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.shellutils.sources.IShellSource
import com.quanetia.android.shellutils.sources.ShellSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShellSourceFactory : Function2<Scope, ParametersHolder, IShellSource> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: ParametersHolder) =
        ShellSource(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )

}
