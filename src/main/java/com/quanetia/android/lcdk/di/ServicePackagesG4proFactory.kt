/*
 * Binds ILcdkServicePackages to ServicePackagesG4pro.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.common.ILcdkServicePackages
import com.quanetia.android.lcdk.devices.g4pro.ServicePackagesG4pro
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServicePackagesG4proFactory : Function2<Scope, ParametersHolder,ILcdkServicePackages>{
	override fun invoke(scope: Scope, params: ParametersHolder): ILcdkServicePackages {
		// Construction takes no arguments, so this factory reads neither the scope nor params.
		return ServicePackagesG4pro()
	}

}
