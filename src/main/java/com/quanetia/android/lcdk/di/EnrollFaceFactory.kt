/*
 * Builds an EnrollFace for Koin, resolving its single constructor dependency from the scope; Koin
 * throws if no definition of that type exists.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.face.EnrollFace
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnrollFaceFactory : Function2<Scope, ParametersHolder, EnrollFace> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnrollFace =
        EnrollFace(
            scope.get()
        )
}
