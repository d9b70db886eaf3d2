/*
 * Builds a FacePalmCameraManager from the scope's Context, PalmG4pro, EnrollPalm and ILog,
 * returned under its concrete type rather than an interface.
 */
package com.quanetia.android.lcdk.di

import android.content.Context
import com.quanetia.android.lcdk.devices.g4pro.facepalm.FacePalmCameraManager
import com.quanetia.android.lcdk.devices.g4pro.palm.EnrollPalm
import com.quanetia.android.lcdk.devices.g4pro.palm.PalmG4pro
import com.quanetia.android.lcdk.log.ILog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FacePalmCameraManagerFactory : Function2<Scope, ParametersHolder, FacePalmCameraManager>{
	override fun invoke(scope: Scope, params: ParametersHolder): FacePalmCameraManager {
		// Lookups pass KClass arguments instead of reified generics; PalmG4pro and EnrollPalm must
		// be registered under those concrete classes or Koin throws on resolution.
		return FacePalmCameraManager(scope.get(Context::class),
			scope.get(PalmG4pro::class),
			scope.get(EnrollPalm::class),
			scope.get(ILog::class)
		)
	}
}
