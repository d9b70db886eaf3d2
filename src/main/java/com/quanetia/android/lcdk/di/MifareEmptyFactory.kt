/*
 * Binds ILcdkMifare to MifareEmpty, built with no arguments, so this interface resolves without
 * any scope dependencies.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.common.ILcdkMifare
import com.quanetia.android.lcdk.devices.common.MifareEmpty
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MifareEmptyFactory : Function2<Scope, ParametersHolder, ILcdkMifare>{
	override fun invoke(scope: Scope, params: ParametersHolder): ILcdkMifare {
		return MifareEmpty()
	}
}
