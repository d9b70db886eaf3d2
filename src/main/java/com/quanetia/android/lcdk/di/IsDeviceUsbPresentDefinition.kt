package com.quanetia.android.lcdk.di

import android.content.Context

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.usb.IsDeviceUsbPresent

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsDeviceUsbPresentDefinition : Function2<Scope, ParametersHolder, IsDeviceUsbPresent> {
  /**
   * Context and lcdk's ILog, not the jaldelor palm ILog used by UsbManagerJaldelor.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) = IsDeviceUsbPresent(scope.get<Context>(), scope.get<ILog>())
}
