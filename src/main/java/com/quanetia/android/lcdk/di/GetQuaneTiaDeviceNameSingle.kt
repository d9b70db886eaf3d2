/*
 * Produces a GetQuaneTiaDeviceName use case from its no-argument constructor when Koin asks for
 * one; nothing is taken from the scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.shellutils.usecases.GetQuaneTiaDeviceName
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetQuaneTiaDeviceNameSingle : Function2<Scope, ParametersHolder, GetQuaneTiaDeviceName> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GetQuaneTiaDeviceName {
        return GetQuaneTiaDeviceName()
    }
}
