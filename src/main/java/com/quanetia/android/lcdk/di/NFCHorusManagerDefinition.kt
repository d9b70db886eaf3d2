/*
 * Hands Koin an NFCHorusManager built on the scope's Context; if no Context is bound, the lookup
 * throws instead of returning null.
 */
package com.quanetia.android.lcdk.di

import android.content.Context

import com.quanetia.android.lcdk.devices.horus_c1.rfid.NFCHorusManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NFCHorusManagerDefinition : Function2<Scope, ParametersHolder, NFCHorusManager> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = NFCHorusManager(scope.get<Context>())
}
