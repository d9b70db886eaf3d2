/*
 * Binds ILcdkRfid to RfidG4pro, passing Trying, LcdkSettingPreferences, the IODispatcher-qualified
 * CoroutineDispatcher and ILog from the scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.LcdkSettingPreferences
import com.quanetia.android.lcdk.devices.common.ILcdkRfid
import com.quanetia.android.lcdk.devices.g4pro.rfid.RfidG4pro
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.Trying
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RfidG4proFactory : Function2<Scope, ParametersHolder, ILcdkRfid> {
	override fun invoke(scope: Scope, params: ParametersHolder): ILcdkRfid {
		// All four must resolve in one scope; the dispatcher uses the same named qualifier as
		// McuG4proFactory, so both receive whatever is registered under IODispatcher.
		return RfidG4pro(
			scope.get<Trying>(),
			scope.get<LcdkSettingPreferences>(),
			scope.get<CoroutineDispatcher>(named("IODispatcher")),
			scope.get<ILog>(),
		)
	}
}
