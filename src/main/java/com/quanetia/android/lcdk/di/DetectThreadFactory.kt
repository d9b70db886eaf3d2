/*
 * Koin definition that builds DetectThread from four dependencies, each resolved from the scope by
 * its constructor parameter type; parameters are ignored.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.jaldelor.palm.DetectThread
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DetectThreadFactory : Function2<Scope, ParametersHolder, DetectThread> {
    override fun invoke(scope: Scope, params: ParametersHolder): DetectThread {
        return DetectThread(scope.get(), scope.get(), scope.get(), scope.get())
    }

}
