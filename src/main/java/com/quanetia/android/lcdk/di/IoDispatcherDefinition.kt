/*
 * Gives Koin Dispatchers.IO whenever a CoroutineDispatcher is asked for; each call returns the
 * same library-wide IO dispatcher, not a new one.
 */
package com.quanetia.android.lcdk.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IoDispatcherDefinition : Function2<Scope, ParametersHolder, CoroutineDispatcher> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CoroutineDispatcher = Dispatchers.IO
}
