/*
 * Supplies Koin with a DisconnectLcdkService built from the scope's Context and ILog. Both are
 * looked up again each time Koin calls this function.
 */
package com.quanetia.android.lcdk.di

import android.content.Context
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.DisconnectLcdkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DisconnectLcdkServiceDefinition :
    (Scope, ParametersHolder) -> DisconnectLcdkService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DisconnectLcdkService {
        return DisconnectLcdkService(
            scope.get<Context>(),
            scope.get<ILog>()
        )
    }
}
