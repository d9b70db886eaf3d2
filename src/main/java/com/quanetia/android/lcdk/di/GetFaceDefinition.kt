/*
 * Builds a GetFace for Koin, giving it the ILog resolved from the calling scope, which must hold
 * an ILog binding.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.face.GetFace
import com.quanetia.android.lcdk.log.ILog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetFaceDefinition : (Scope, ParametersHolder) -> GetFace {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetFace {
        return GetFace(scope.get<ILog>())
    }
}
