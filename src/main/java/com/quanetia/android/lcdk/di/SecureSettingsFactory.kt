/*
 * Builds SecureSettings from two arguments resolved from the Koin scope by their declared types;
 * if a binding is missing, resolution throws on first use.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.androidenv.SecureSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecureSettingsFactory : Function2<Scope, ParametersHolder, SecureSettings> {
    override fun invoke(scope: Scope, params: ParametersHolder): SecureSettings {
        return SecureSettings(scope.get(), scope.get())
    }

}
