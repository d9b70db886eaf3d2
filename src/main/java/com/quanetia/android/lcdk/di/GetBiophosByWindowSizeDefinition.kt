/*
 * A Koin definition that ignores both scope and parameters and builds a new GetBiophosByWindowSize
 * on every invoke.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetBiophosByWindowSize
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetBiophosByWindowSizeDefinition : (Scope, ParametersHolder) -> GetBiophosByWindowSize {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetBiophosByWindowSize = GetBiophosByWindowSize()
}
