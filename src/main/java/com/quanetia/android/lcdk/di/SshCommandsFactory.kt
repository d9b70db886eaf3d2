/*
 * Binds ISshCommands, the type named in the Function2 declaration, to an SshCommands built from
 * one dependency that the scope resolves by type.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.shellutils.usecases.SshCommands
import com.quanetia.android.shellutils.usecases.interfaces.ISshCommands
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SshCommandsFactory : Function2<Scope, ParametersHolder, ISshCommands> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: ParametersHolder) =
        SshCommands(scope.get())
}
