package com.quanetia.android.lcdk.di

import com.quanetia.android.core.sdk.sources.IHardwareSource
import com.quanetia.android.lcdk.devices.zpadplus.palm.PalmJaldelor
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.jaldelor.palm.PalmCameraManager
import com.quanetia.jaldelor.palm.engine.bio.Palm12Engine

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PalmJaldelorDefinition : Function2<Scope, ParametersHolder, PalmJaldelor> {
  /**
   * Takes lcdk's ILog, not the jaldelor palm ILog that PalmManager gets, though both resolve
   * PalmCameraManager and Palm12Engine.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) = PalmJaldelor(
    scope.get<ILog>(),
    scope.get<PalmCameraManager>(),
    scope.get<Palm12Engine>(),
    scope.get<IHardwareSource>()
  )
}
