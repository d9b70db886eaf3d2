/*
 * Gives Koin a GetUsersByWindowSize created with its empty constructor. Nothing else has to be
 * bound for it to resolve.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUsersByWindowSize
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetUsersByWindowSizeDefinition :
    (Scope, ParametersHolder) -> GetUsersByWindowSize {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUsersByWindowSize {
        return GetUsersByWindowSize()
    }
}
