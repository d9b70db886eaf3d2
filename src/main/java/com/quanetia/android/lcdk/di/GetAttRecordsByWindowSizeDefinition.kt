/*
 * Produces a GetAttRecordsByWindowSize for Koin through its empty constructor. Nothing is resolved
 * from the scope, so this definition has no binding prerequisites.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetAttRecordsByWindowSize
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetAttRecordsByWindowSizeDefinition :
    (Scope, ParametersHolder) -> GetAttRecordsByWindowSize {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAttRecordsByWindowSize {
        return GetAttRecordsByWindowSize()
    }
}
