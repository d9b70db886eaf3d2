/*
 * Supplies a new DeviceFeaturesHorusC1 as the IDeviceFeatures binding, built without constructor
 * arguments.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.common.IDeviceFeatures
import com.quanetia.android.lcdk.devices.horus_c1.DeviceFeaturesHorusC1
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceFeaturesHorusC1Definition : (Scope, ParametersHolder) -> IDeviceFeatures {
    /**
     * Nothing is resolved from the scope, so this definition depends on no other binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IDeviceFeatures {
        return DeviceFeaturesHorusC1()
    }
}
