/*
 * Koin definition for GetStringResourceByName, created with one scope-resolved dependency; the
 * bound type is this concrete class, not an interface.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.zpadplus.shellutils.usecases.GetStringResourceByName
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StringResourceFactory: Function2<Scope, ParametersHolder, GetStringResourceByName>{
    override fun invoke(scope: org.koin.core.scope.Scope, params: ParametersHolder) =
        GetStringResourceByName(scope.get())
}
