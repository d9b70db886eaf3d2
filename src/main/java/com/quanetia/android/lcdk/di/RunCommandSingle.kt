/*
 * Creates the RunCommand bound as IRunCommand and passes it, as device, the result of invoking a
 * newly constructed GetQuaneTiaDevice.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.shellutils.usecases.GetQuaneTiaDevice
import com.quanetia.android.shellutils.usecases.RunCommand
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RunCommandSingle : Function2<Scope, ParametersHolder, IRunCommand> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): IRunCommand {
        // The device is looked up once, when this definition runs, and the scope is not used for
        // it.
        return RunCommand(
            device = GetQuaneTiaDevice()(),
        )
    }
}
