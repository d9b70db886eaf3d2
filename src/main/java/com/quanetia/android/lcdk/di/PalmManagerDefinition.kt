package com.quanetia.android.lcdk.di

import com.quanetia.jaldelor.palm.PalmCameraManager
import com.quanetia.jaldelor.palm.PalmManager
import com.quanetia.jaldelor.palm.engine.bio.Palm12Engine
import com.quanetia.jaldelor.palm.log.ILog

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PalmManagerDefinition : Function2<Scope, ParametersHolder, PalmManager> {
  /**
   * Arguments are positional: camera manager, engine, then logger, which is the jaldelor palm
   * ILog.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
    PalmManager(scope.get<PalmCameraManager>(), scope.get<Palm12Engine>(), scope.get<ILog>())
}
