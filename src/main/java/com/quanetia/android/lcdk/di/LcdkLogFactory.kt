package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.log.ALog
import com.quanetia.android.lcdk.log.ILog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Bound to the lcdk ILog type, which is distinct from the jaldelor.palm.log ILog, so the two
 * bindings never clash.
 */
internal object LcdkLogFactory : Function2<Scope, ParametersHolder, ILog> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: ParametersHolder): ILog = ALog()
}
