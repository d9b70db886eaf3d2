/*
 * Supplies RfidHorusC1 as the ILcdkRfid binding, resolving all four constructor arguments from the
 * invoking scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.common.ILcdkRfid
import com.quanetia.android.lcdk.devices.horus_c1.rfid.RfidHorusC1
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RfidHorusC1Definition : (Scope, ParametersHolder) -> ILcdkRfid {
    /**
     * Every lookup is unqualified, so each resolves by the declared type of its constructor
     * parameter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ILcdkRfid =
        RfidHorusC1(
            nfcHorusManager = scope.get(),
            parseNfcTag = scope.get(),
            trying = scope.get(),
            log = scope.get(),
        )
}
