/*
 * Creates ReadFile with the scope's Trying instance, exposed under the concrete ReadFile type; the
 * Rfid and fingerprint factories resolve Trying the same way.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.usecases.android.ReadFile
import com.quanetia.android.lcdk.usecases.android.Trying
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReadFileFactory : Function2<Scope, ParametersHolder, ReadFile> {
	override fun invoke(scope: Scope, params: ParametersHolder): ReadFile {
		return ReadFile(
			scope.get<Trying>()
		)

	}
}
