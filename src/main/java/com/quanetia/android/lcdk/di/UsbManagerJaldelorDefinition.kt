package com.quanetia.android.lcdk.di

import android.content.Context

import com.quanetia.jaldelor.palm.log.ILog
import com.quanetia.jaldelor.palm.usb.UsbManagerJaldelor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UsbManagerJaldelorDefinition : Function2<Scope, ParametersHolder, UsbManagerJaldelor> {
  /**
   * ILog here is the jaldelor palm logger type, not lcdk's ILog; both need bindings.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) = UsbManagerJaldelor(scope.get<Context>(), scope.get<ILog>())
}
