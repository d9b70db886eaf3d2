/*
 * Koin definition that builds KeyboardWedgeHelper around one dependency, resolved from the scope
 * by its inferred constructor type; parameters are ignored.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.shellutils.usecases.KeyboardWedgeHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KeyboardWedgeHelperFactory : Function2<Scope, ParametersHolder, KeyboardWedgeHelper> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: ParametersHolder) =
        KeyboardWedgeHelper(scope.get())
}
