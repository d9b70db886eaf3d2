/*
 * Builds a FingerPrintG4pro for Koin, supplying its one constructor argument from the scope, with
 * the type chosen by inference from the constructor.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.fingerprint.FingerPrintG4pro
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FingerPrintG4proFactory : Function2<Scope, ParametersHolder, FingerPrintG4pro> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FingerPrintG4pro =
        FingerPrintG4pro(
            scope.get()
        )
}
