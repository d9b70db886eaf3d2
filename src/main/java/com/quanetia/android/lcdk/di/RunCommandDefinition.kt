/*
 * Supplies a RunCommand built from one unqualified scope lookup, whose type is fixed by the
 * RunCommand constructor.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.androidenv.RunCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RunCommandDefinition : (Scope, ParametersHolder) -> RunCommand {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RunCommand {
        return RunCommand(scope.get())
    }
}
