/*
 * Binds ILcdkFace to FaceManagerG4pro.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.common.ILcdkFace
import com.quanetia.android.lcdk.devices.g4pro.face.FaceManagerG4pro
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FaceManagerG4proFactory : Function2<Scope, ParametersHolder, ILcdkFace> {
	override fun invoke(scope: Scope, params: ParametersHolder): ILcdkFace {
		// Takes nothing from the scope and ignores params, so no other definitions need
		// registering for this one to resolve.
		return FaceManagerG4pro()

	}
}
