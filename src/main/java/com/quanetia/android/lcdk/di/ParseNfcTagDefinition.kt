package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.horus_c1.rfid.ParseNfcTag
import com.quanetia.android.lcdk.usecases.android.Trying
import com.quanetia.jaldelor.palm.log.ILog

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ParseNfcTagDefinition : Function2<Scope, ParametersHolder, ParseNfcTag> {
  /**
   * Logger is the jaldelor palm ILog, so that binding must exist alongside Trying.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
    ParseNfcTag(scope.get<Trying>(), scope.get<ILog>())
}
