/*
 * Wraps a Koin lookup of GetUserPhotosByWindowSize as a zero-argument function that returns Any.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUserPhotosByWindowSize
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
class InjectGetUserPhotosByWindowSizeCall(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    override operator fun invoke(): Any {
        // Components tied to a Koin scope resolve there; plain KoinComponent instances resolve
        // from the root scope instead.
        val scope: Scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // The parameters lambda, when given, is handed to Koin unevaluated; the qualifier may be
        // null.
        return scope.get(GetUserPhotosByWindowSize::class, qualifier, parameters)
    }
}
