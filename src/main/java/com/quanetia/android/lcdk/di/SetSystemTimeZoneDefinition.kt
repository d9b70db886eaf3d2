/*
 * Builds SetSystemTimeZone with no constructor arguments, so resolving it performs no scope
 * lookups and needs no other binding.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.usecases.android.SetSystemTimeZone

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetSystemTimeZoneDefinition : Function2<Scope, ParametersHolder, SetSystemTimeZone> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = SetSystemTimeZone()
}
