/*
 * Creates FaceCameraManagerHorusE1 for Koin, passing the Context found in the resolving scope;
 * without a Context binding, resolving it throws.
 */
package com.quanetia.android.lcdk.di

import android.content.Context

import com.quanetia.android.lcdk.devices.horus_e1.face.FaceCameraManagerHorusE1

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FaceCameraManagerHorusE1Definition :
  Function2<Scope, ParametersHolder, FaceCameraManagerHorusE1> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
    FaceCameraManagerHorusE1(
      scope.get<Context>()
    )
}
