/*
 * Builds an AddFace for Koin, taking its ILog from the resolving scope, so the logger it writes to
 * is whatever that scope binds for ILog.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.face.AddFace
import com.quanetia.android.lcdk.log.ILog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddFaceDefinition : (Scope, ParametersHolder) -> AddFace {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddFace {
        return AddFace(scope.get<ILog>())
    }
}
