/*
 * Binds ILcdkFinger to FingerManagerG4pro, wiring in FingerPrintG4pro, Trying and ILog from the
 * same scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.common.ILcdkFinger
import com.quanetia.android.lcdk.devices.g4pro.fingerprint.FingerManagerG4pro
import com.quanetia.android.lcdk.devices.g4pro.fingerprint.FingerPrintG4pro
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.Trying
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FingerManagerG4proFactory : Function2<Scope, ParametersHolder, ILcdkFinger> {
	override fun invoke(scope: Scope, params: ParametersHolder): ILcdkFinger {
		// Argument order follows the FingerManagerG4pro constructor; FingerPrintG4pro and Trying
		// are resolved by concrete class, so each needs its own definition.
		return FingerManagerG4pro(
			scope.get<FingerPrintG4pro>(),
			scope.get<Trying>(),
			scope.get<ILog>()
		)
	}
}
