/*
 * Supplies the jaldelor palm ILog binding as a new ALog, which needs nothing from the scope or the
 * parameters.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.jaldelor.palm.log.ALog
import com.quanetia.jaldelor.palm.log.ILog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JaldelorLogFactory : Function2<Scope, ParametersHolder, ILog> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: ParametersHolder): ILog = ALog()
}
