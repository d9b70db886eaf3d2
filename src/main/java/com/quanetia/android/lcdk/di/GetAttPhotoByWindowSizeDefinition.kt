/*
 * Gives Koin a GetAttPhotoByWindowSize made with its no-argument constructor, so it needs nothing
 * from the scope or its parameters.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetAttPhotoByWindowSize
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetAttPhotoByWindowSizeDefinition : (Scope, ParametersHolder) -> GetAttPhotoByWindowSize {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAttPhotoByWindowSize {
        return GetAttPhotoByWindowSize()
    }
}
