/*
 * Returns a fresh FaceManagerHorusE1 typed as ILcdkFace, built with no arguments, and ignores both
 * the Koin scope and the parameter holder.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.common.ILcdkFace
import com.quanetia.android.lcdk.devices.horus_e1.face.FaceManagerHorusE1
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FaceManagerHorusE1Single : Function2<Scope, ParametersHolder, ILcdkFace> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ILcdkFace {
        return FaceManagerHorusE1()
    }

}
