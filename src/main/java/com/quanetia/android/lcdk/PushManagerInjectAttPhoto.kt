/*
 * Resolves a GetAttPhotoByWindowSize from Koin each time it is invoked, passing on the given
 * qualifier and parameter supplier, so it can be used wherever a no-argument factory is expected.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetAttPhotoByWindowSize

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@PublishedApi
internal class PushManagerInjectAttPhoto(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GetAttPhotoByWindowSize> {
    override fun invoke(): GetAttPhotoByWindowSize {
        // Scope components resolve from their own scope; any other component resolves from the
        // global Koin container.
        return if (component is KoinScopeComponent)
            component.scope.get(GetAttPhotoByWindowSize::class, qualifier, parameters)
        else
            component.getKoin().get(GetAttPhotoByWindowSize::class, qualifier, parameters)
    }
}
