/*
 * Makes IsDeviceOwner from lcdk's ILog alone, looked up in the resolving scope; unlike Install, it
 * needs no Context binding.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.IsDeviceOwner

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsDeviceOwnerDefinition : Function2<Scope, ParametersHolder, IsDeviceOwner> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = IsDeviceOwner(scope.get<ILog>())
}
