/*
 * Provides Koin with a GetUnifiedTemplatesByWindowSize built by its empty constructor. Neither the
 * scope nor the supplied parameters are consulted, so it resolves without other bindings.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUnifiedTemplatesByWindowSize
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetUnifiedTemplatesByWindowSizeDefinition :
    (Scope, ParametersHolder) -> GetUnifiedTemplatesByWindowSize {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetUnifiedTemplatesByWindowSize {
        return GetUnifiedTemplatesByWindowSize()
    }
}
