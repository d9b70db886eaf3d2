/*
 * Produces a GetFingerprintsByWindowSize for Koin with its no-argument constructor. Resolving it
 * never depends on other bindings in the scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetFingerprintsByWindowSize
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetFingerprintsByWindowSizeDefinition :
    (Scope, ParametersHolder) -> GetFingerprintsByWindowSize {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetFingerprintsByWindowSize {
        return GetFingerprintsByWindowSize()
    }
}
