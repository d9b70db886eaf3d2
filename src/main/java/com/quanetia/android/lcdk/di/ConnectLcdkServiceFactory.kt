/*
 * Koin factory function that builds the IConnect implementation, ConnectLcdkService, from the
 * scope's Context and ILog; the params holder is ignored, so callers cannot pass arguments.
 */
package com.quanetia.android.lcdk.di

import android.content.Context
import com.quanetia.android.lcdk.devices.common.IConnect
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.ConnectLcdkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectLcdkServiceFactory : Function2<Scope, ParametersHolder, IConnect> {
	override fun invoke(scope: Scope, params: ParametersHolder): IConnect {
		return ConnectLcdkService(
			scope.get<Context>(), scope.get<ILog>()
		)

	}
}
