/*
 * Koin definition that creates Palm12Engine from one scope-resolved dependency; because it is
 * registered as a single, it is built once, on first request.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.jaldelor.palm.engine.bio.Palm12Engine
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Palm12EngineFactory : Function2<Scope, ParametersHolder, Palm12Engine> {
    override fun invoke(scope: Scope, params: ParametersHolder): Palm12Engine {
        return Palm12Engine(scope.get())
    }

}
