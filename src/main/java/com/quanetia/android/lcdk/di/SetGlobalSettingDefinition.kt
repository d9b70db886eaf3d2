/*
 * Creates SetGlobalSetting with its no-argument constructor, so no other binding is needed to
 * resolve it.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.usecases.android.SetGlobalSetting

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetGlobalSettingDefinition : Function2<Scope, ParametersHolder, SetGlobalSetting> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = SetGlobalSetting()
}
