/*
 * Produces a GetUserPhotosByWindowSize for Koin through its no-argument constructor, so resolving
 * it pulls no other dependency from the scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUserPhotosByWindowSize
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetUserPhotosByWindowSizeDefinition :
    (Scope, ParametersHolder) -> GetUserPhotosByWindowSize {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserPhotosByWindowSize {
        return GetUserPhotosByWindowSize()
    }
}
