/*
 * Builds the INfcCommands implementation for Koin, giving NfcCommands the IRunCommand resolved
 * from the calling scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.shellutils.usecases.NfcCommands
import com.quanetia.android.shellutils.usecases.interfaces.INfcCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NfcCommandsSingle : Function2<Scope, ParametersHolder, INfcCommands> {
    /**
     * Koin supplies the scope and any passed parameters, but only the scope is used to build the
     * result.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): INfcCommands {
        return NfcCommands(
            scope.get<IRunCommand>()
        )
    }
}
