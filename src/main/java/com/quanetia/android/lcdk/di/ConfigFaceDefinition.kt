/*
 * Builds a ConfigFace from the resolving Koin scope and hands it an ILog and a Trying. Both must
 * already be bound there, or resolution throws before ConfigFace is created.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.face.ConfigFace
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.Trying
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigFaceDefinition : (Scope, ParametersHolder) -> ConfigFace {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigFace {
        return ConfigFace(
            scope.get<ILog>(),
            scope.get<Trying>()
        )
    }
}
