package com.quanetia.android.lcdk.di

import android.content.Context
import com.quanetia.android.lcdk.androidenv.AndroidEnv
import com.quanetia.android.lcdk.androidenv.PropertyCommands
import com.quanetia.android.lcdk.androidenv.RunCommand
import com.quanetia.android.lcdk.androidenv.SecureSettings
import com.quanetia.android.lcdk.devices.common.ILcdkAndroidEnv
import com.quanetia.android.lcdk.usecases.android.GetQuaneTiaDevice
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AndroidEnvFactory : Function2<Scope, ParametersHolder, ILcdkAndroidEnv> {
	override fun invoke(scope: Scope, params: ParametersHolder): ILcdkAndroidEnv {
		// Needs five scope entries; RunCommand, PropertyCommands, SecureSettings and
		// GetQuaneTiaDevice are looked up by those concrete classes, so must be registered under
		// them.
		return AndroidEnv(
			scope.get<Context>(),
			scope.get<RunCommand>(),
			scope.get<PropertyCommands>(),
			scope.get<SecureSettings>(),
			scope.get<GetQuaneTiaDevice>(),
		)
	}
}
