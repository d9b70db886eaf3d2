/*
 * Builds a GetQuaneTiaDevice for Koin, passing only the ILog from the resolving scope. Resolution
 * fails if that scope binds no ILog.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.GetQuaneTiaDevice
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetQuaneTiaDeviceDefinition : (Scope, ParametersHolder) -> GetQuaneTiaDevice {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetQuaneTiaDevice {
        return GetQuaneTiaDevice(
            scope.get<ILog>()
        )
    }
}
