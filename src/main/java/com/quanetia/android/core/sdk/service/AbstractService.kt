/*
 * Base service that gets the injected Provider and lazily wraps it in the provider class named by
 * its subclass's first type argument.
 */
package com.quanetia.android.core.sdk.service

import android.util.Log
import com.quanetia.android.core.interfaces.AbstractProvider
import com.quanetia.android.lcdk.devices.zpadplus.library.Provider
import java.lang.reflect.ParameterizedType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class AbstractService<T : AbstractProvider> : KoinComponent {

    protected val provider: Provider by inject()

    // Builds the provider class given as the subclass's type argument, falling back to NoProvider
    @get:JvmName("abstractProviderLazy")
    val abstractProvider: T by lazy {
        try {
            // Works only when the direct superclass carries concrete type arguments; otherwise the
            // cast throws and the fallback is used.
            val type = javaClass.genericSuperclass as ParameterizedType
            val clazz = type.actualTypeArguments[0] as Class<T>
            // The provider class needs a public constructor taking a Provider.
            val constructor = clazz.getConstructor(Provider::class.java)
            constructor.newInstance(provider)
        } catch (ex: Exception) {
            Log.e(this::class.java.simpleName, ex.message.toString())
            // Unchecked cast; if T is not compatible with NoProvider, the failure appears only
            // where the value is used.
            NoProvider() as T
        }
    }

    fun getAbstractProvider(): T = abstractProvider
}
