/*
 * Supplies the IDeviceFeatures binding as a DeviceFeaturesG4Pro.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.common.IDeviceFeatures
import com.quanetia.android.lcdk.devices.g4pro.DeviceFeaturesG4Pro
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceFeaturesG4ProFactory : Function2<Scope, ParametersHolder, IDeviceFeatures>{
	override fun invoke(scope: Scope, params: ParametersHolder): IDeviceFeatures {
		// Nothing is read from scope or params, and each invoke constructs a new object; whether
		// it is shared depends on how the definition is registered.
		return DeviceFeaturesG4Pro()
	}
}
