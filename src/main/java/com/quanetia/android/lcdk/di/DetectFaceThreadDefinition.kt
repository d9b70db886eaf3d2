/*
 * Creates a DetectFaceThread from the Koin scope, passing the Android Context, a Boolean and the
 * coroutine dispatcher registered under the name IODispatcher.
 */
package com.quanetia.android.lcdk.di

import android.content.Context
import com.quanetia.android.lcdk.devices.g4pro.face.DetectFaceThread
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object DetectFaceThreadDefinition :
    (Scope, ParametersHolder) -> DetectFaceThread {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DetectFaceThread {
        // The Boolean is resolved by type alone, with no qualifier, so its value comes from
        // whichever unqualified Boolean binding the scope provides.
        return DetectFaceThread(
            scope.get<Context>(),
            scope.get<Boolean>(),
            scope.get<CoroutineDispatcher>(named("IODispatcher"))
        )
    }
}
