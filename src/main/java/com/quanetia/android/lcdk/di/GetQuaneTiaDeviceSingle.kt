/*
 * Produces a GetQuaneTiaDevice use case from its no-argument constructor; the scope and parameters
 * passed in by Koin go unused.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.shellutils.usecases.GetQuaneTiaDevice
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetQuaneTiaDeviceSingle : Function2<Scope, ParametersHolder, GetQuaneTiaDevice> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GetQuaneTiaDevice {
        return GetQuaneTiaDevice()
    }
}
