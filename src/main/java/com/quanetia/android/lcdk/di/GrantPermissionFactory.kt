/*
 * Koin definition that creates GrantPermission with its one constructor dependency, looked up in
 * the scope by type; call parameters are unused.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.usecases.android.GrantPermission
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GrantPermissionFactory: Function2<Scope, ParametersHolder, GrantPermission> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: ParametersHolder) =
        GrantPermission(scope.get())
}
