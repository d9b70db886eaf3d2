/*
 * Koin factory that creates ExecGetBoolean with the scope's ILog, exposed under the concrete
 * ExecGetBoolean type, which McuG4proFactory looks up directly.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.ExecGetBoolean
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExecGetBooleanFactory : Function2<Scope, ParametersHolder, ExecGetBoolean> {
	override fun invoke(scope: Scope, params: ParametersHolder) = ExecGetBoolean(
		scope.get<ILog>()
	)
}
