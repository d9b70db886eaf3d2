/*
 * Builds a ConnectLcdkHorusC1Service for Koin from the Context and lcdk's ILog taken from the
 * resolving scope; resolution throws if either type has no binding.
 */
package com.quanetia.android.lcdk.di

import android.content.Context

import com.quanetia.android.lcdk.devices.horus_c1.usecases.ConnectLcdkHorusC1Service
import com.quanetia.android.lcdk.log.ILog

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectLcdkHorusC1ServiceDefinition :
  Function2<Scope, ParametersHolder, ConnectLcdkHorusC1Service> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectLcdkHorusC1Service =
    ConnectLcdkHorusC1Service(
      scope.get<Context>(),
      scope.get<ILog>()
    )
}
