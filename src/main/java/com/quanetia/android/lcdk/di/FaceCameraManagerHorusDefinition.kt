/*
 * Supplies Koin with a FaceCameraManagerHorus built from the scope's Context, so a Context binding
 * must be reachable from that scope.
 */
package com.quanetia.android.lcdk.di

import android.content.Context

import com.quanetia.android.lcdk.devices.horus_c1.face.FaceCameraManagerHorus

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FaceCameraManagerHorusDefinition :
  Function2<Scope, ParametersHolder, FaceCameraManagerHorus> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = FaceCameraManagerHorus(scope.get<Context>())
}
