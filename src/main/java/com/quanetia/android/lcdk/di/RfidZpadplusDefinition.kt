/*
 * Supplies RfidZpadplus as the ILcdkRfid binding, passing it a hardware object resolved from the
 * scope.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.devices.common.ILcdkRfid
import com.quanetia.android.lcdk.devices.zpadplus.rfid.RfidZpadplus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RfidZpadplusDefinition : (Scope, ParametersHolder) -> ILcdkRfid {
    /**
     * The type requested for hardware is inferred from the RfidZpadplus constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ILcdkRfid =
        RfidZpadplus(
            hardware = scope.get(),
        )
}
