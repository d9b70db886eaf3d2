/*
 * Binds INetworkCommands, the type fixed by the Function2 declaration, to a NetworkCommands built
 * with no arguments; the scope and the parameters go unused.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.shellutils.usecases.NetworkCommands
import com.quanetia.android.shellutils.usecases.interfaces.INetworkCommands
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkCommandsFactory : Function2<Scope, ParametersHolder, INetworkCommands> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: ParametersHolder) = NetworkCommands()
}
