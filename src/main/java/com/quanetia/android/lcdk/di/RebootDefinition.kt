/*
 * Produces Reboot through its no-argument constructor, so resolving it looks up nothing in the
 * scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.usecases.android.Reboot

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RebootDefinition : Function2<Scope, ParametersHolder, Reboot> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = Reboot()
}
