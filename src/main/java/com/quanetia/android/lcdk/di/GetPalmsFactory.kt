/*
 * A class rather than an object, so each instance carries the palmLimit handed to every GetPalms
 * it builds, with PalmG4pro and ILog.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.g4pro.palm.GetPalms
import com.quanetia.android.lcdk.devices.g4pro.palm.PalmG4pro
import com.quanetia.android.lcdk.log.ILog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * palmLimit is fixed at factory construction, not read from params.
 */
internal class GetPalmsFactory(private val palmLimit: Int) :
	Function2<Scope, ParametersHolder, GetPalms> {
	override fun invoke(scope: Scope, params: ParametersHolder) = GetPalms(
		scope.get(PalmG4pro::class),
		scope.get(ILog::class),
		palmLimit
	)

}
