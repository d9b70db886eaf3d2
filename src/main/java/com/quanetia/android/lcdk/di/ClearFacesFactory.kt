/*
 * Builds a ClearFaces for Koin with its no-argument constructor, so resolving it needs nothing
 * else from the scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.face.ClearFaces
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClearFacesFactory : Function2<Scope, ParametersHolder, ClearFaces> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClearFaces =
        ClearFaces()
}
