/*
 * Returns a SetSystemTime made without arguments, so it depends on no other binding in the scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.usecases.android.SetSystemTime

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetSystemTimeDefinition : Function2<Scope, ParametersHolder, SetSystemTime> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = SetSystemTime()
}
