/*
 * Builds ParseVersionNumber from the lcdkpushaidl use cases, injecting lcdk's ILog rather than the
 * jaldelor palm ILog some other definitions use.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpushaidl.usecases.version.ParseVersionNumber

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ParseVersionNumberDefinition :
  Function2<Scope, ParametersHolder, ParseVersionNumber> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
    ParseVersionNumber(
      scope.get<ILog>()
    )
}
