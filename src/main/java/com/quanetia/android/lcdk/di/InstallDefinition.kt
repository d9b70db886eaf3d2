/*
 * Koin factory function for Install that passes the scope's Context first and lcdk's ILog second,
 * matching the constructor's order.
 */
package com.quanetia.android.lcdk.di

import android.content.Context

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.Install

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InstallDefinition : Function2<Scope, ParametersHolder, Install> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = Install(scope.get<Context>(), scope.get<ILog>())
}
