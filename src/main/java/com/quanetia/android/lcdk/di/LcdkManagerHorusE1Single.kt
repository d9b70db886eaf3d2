/*
 * Assembles the Horus E1 ILcdk manager by resolving ten named collaborators from the Koin scope
 * and passing them into the LcdkManagerHorusE1 constructor.
 */
package com.quanetia.android.lcdk.di

import com.quanetia.android.lcdk.ILcdk
import com.quanetia.android.lcdk.devices.common.IConnect
import com.quanetia.android.lcdk.devices.common.IDeviceFeatures
import com.quanetia.android.lcdk.devices.common.ILcdkAndroidEnv
import com.quanetia.android.lcdk.devices.common.ILcdkFace
import com.quanetia.android.lcdk.devices.common.ILcdkFinger
import com.quanetia.android.lcdk.devices.common.ILcdkMifare
import com.quanetia.android.lcdk.devices.common.ILcdkRfid
import com.quanetia.android.lcdk.devices.common.ILcdkServicePackages
import com.quanetia.android.lcdk.devices.common.IMcu
import com.quanetia.android.lcdk.devices.common.IQr
import com.quanetia.android.lcdk.devices.horus_e1.LcdkManagerHorusE1
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LcdkManagerHorusE1Single : Function2<Scope, ParametersHolder, ILcdk> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ILcdk {
        // Changing a qualifier string rebinds that slot to whatever is registered under the new
        // name for the same type, and an unknown name makes Koin throw here. Compared with the C1
        // wiring, connect uses ConnectLcdkService, deviceFeatures uses DeviceFeaturesHorusE1, rfid
        // uses RfidG4pro and face uses FaceManagerHorusE1. The mcu, servicePackages, androidEnv,
        // finger, qr and mifare slots share the C1 qualifiers.
        return LcdkManagerHorusE1(
            connect = scope.get<IConnect>(named("ConnectLcdkService")),
            deviceFeatures = scope.get<IDeviceFeatures>(named("DeviceFeaturesHorusE1")),
            mcu = scope.get<IMcu>(named("McuHorus")),
            servicePackages = scope.get<ILcdkServicePackages>(named("ServicePackagesHorus")),
            androidEnv = scope.get<ILcdkAndroidEnv>(named("AndroidEnvHorus")),
            rfid = scope.get<ILcdkRfid>(named("RfidG4pro")),
            face = scope.get<ILcdkFace>(named("FaceManagerHorusE1")),
            finger = scope.get<ILcdkFinger>(named("FingerManagerG4pro")),
            qr = scope.get<IQr>(named("QrG4pro")),
            mifare = scope.get<ILcdkMifare>(named("MifareEmpty")),
        )
    }

}
