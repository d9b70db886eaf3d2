/*
 * Builds an ExtractTemplateFromFaceBitmap for Koin, with its single dependency resolved from the
 * scope by type.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.face.ExtractTemplateFromFaceBitmap
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scope comes first in Function2, so this object can stand where Koin expects a definition lambda
 * with a Scope receiver.
 */
internal object ExtractTemplateFromFaceBitmapFactory : Function2<Scope, ParametersHolder, ExtractTemplateFromFaceBitmap> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExtractTemplateFromFaceBitmap =
        ExtractTemplateFromFaceBitmap(
            scope.get()
        )
}
