/*
 * Builds a FaceSdkVersion for Koin with its no-argument constructor, so nothing has to be
 * registered in the scope beforehand.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.face.FaceSdkVersion
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FaceSdkVersionFactory : Function2<Scope, ParametersHolder, FaceSdkVersion> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FaceSdkVersion =
        FaceSdkVersion()
}
