/*
 * Builds a CountFace for Koin with its no-argument constructor, so creating it needs nothing else
 * registered in the scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.face.CountFace
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CountFaceFactory : Function2<Scope, ParametersHolder, CountFace> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CountFace =
        CountFace()
}
