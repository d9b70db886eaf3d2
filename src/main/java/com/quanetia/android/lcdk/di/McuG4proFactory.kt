/*
 * Binds IMcu to McuG4pro, built from Context, an IO dispatcher, ILog and ExecGetBoolean taken from
 * the scope.
 */
package com.quanetia.android.lcdk.di

import android.content.Context
import com.quanetia.android.lcdk.devices.common.IMcu
import com.quanetia.android.lcdk.devices.g4pro.mcu.McuG4pro
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.ExecGetBoolean
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object McuG4proFactory : Function2<Scope, ParametersHolder, IMcu> {
	override fun invoke(scope: Scope, params: ParametersHolder): IMcu {
		// The dispatcher lookup uses the named qualifier IODispatcher, so an unqualified
		// CoroutineDispatcher definition would not satisfy it; ExecGetBoolean is resolved by its
		// concrete type.
		return McuG4pro(
			scope.get<Context>(),
			scope.get<CoroutineDispatcher>(named("IODispatcher")),
			scope.get<ILog>(),
			scope.get<ExecGetBoolean>(),
		)

	}
}
