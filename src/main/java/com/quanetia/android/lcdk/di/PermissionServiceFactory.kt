/*
 * Creates PermissionService from two dependencies, each taken from the scope by the type its
 * constructor declares; the Koin parameters are not read.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.core.usecases.PermissionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PermissionServiceFactory : Function2<Scope, ParametersHolder, PermissionService> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: ParametersHolder) =
        PermissionService(scope.get(), scope.get())
}
