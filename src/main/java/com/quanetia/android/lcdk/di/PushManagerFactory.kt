/*
 * Binds IPushManager to PushManager, constructed from the scope's Context and ILog; the params
 * holder is unused, so arguments passed at resolution are ignored.
 */
package com.quanetia.android.lcdk.di

import android.content.Context
import com.quanetia.android.lcdk.PushManager
import com.quanetia.android.lcdk.devices.common.IPushManager
import com.quanetia.android.lcdk.log.ILog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushManagerFactory : Function2<Scope, ParametersHolder, IPushManager> {
	override fun invoke(scope: Scope, params: ParametersHolder): IPushManager {
		return PushManager(scope.get<Context>(), scope.get<ILog>())
	}
}
