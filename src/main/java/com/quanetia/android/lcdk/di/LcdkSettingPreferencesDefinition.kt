/*
 * Creates a LcdkSettingPreferences for Koin from the Android Context in the resolving scope. The
 * Context is looked up again on each call.
 */
package com.quanetia.android.lcdk.di

import android.content.Context
import com.quanetia.android.lcdk.LcdkSettingPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LcdkSettingPreferencesDefinition :
    (Scope, ParametersHolder) -> LcdkSettingPreferences {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LcdkSettingPreferences {
        return LcdkSettingPreferences(scope.get<Context>())
    }
}
