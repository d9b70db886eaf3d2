/*
 * Supplies a new FaceManagerHorusC1 as the ILcdkFace binding, constructed without arguments.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.common.ILcdkFace
import com.quanetia.android.lcdk.devices.horus_c1.face.FaceManagerHorusC1
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FaceManagerHorusC1Definition : (Scope, ParametersHolder) -> ILcdkFace {
    /**
     * Neither the scope nor the parameters are read here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ILcdkFace {
        return FaceManagerHorusC1()
    }
}
