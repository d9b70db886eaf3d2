/*
 * Builds a RecognizeFace for Koin, passing the ILog bound in the resolving scope. Resolution fails
 * when no ILog binding is present.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.face.RecognizeFace
import com.quanetia.android.lcdk.log.ILog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RecognizeFaceDefinition : (Scope, ParametersHolder) -> RecognizeFace {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecognizeFace {
        return RecognizeFace(scope.get<ILog>())
    }
}
