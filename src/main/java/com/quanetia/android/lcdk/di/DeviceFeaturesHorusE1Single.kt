/*
 * Supplies a new DeviceFeaturesHorusE1 as the IDeviceFeatures binding, without reading the scope
 * or the parameters.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.common.IDeviceFeatures
import com.quanetia.android.lcdk.devices.horus_e1.DeviceFeaturesHorusE1
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceFeaturesHorusE1Single : Function2<Scope, ParametersHolder, IDeviceFeatures> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): IDeviceFeatures {
        // Nothing is resolved here, so this definition depends on no other binding.
        return DeviceFeaturesHorusE1()
    }

}
