/*
 * Builds a DelFace for Koin, taking its one constructor dependency from the calling scope by the
 * parameter's declared type.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.face.DelFace
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DelFaceFactory : Function2<Scope, ParametersHolder, DelFace> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DelFace =
        DelFace(
            scope.get()
        )
}
