/*
 * Assembles the Horus C1 ILcdk manager from ten collaborators, each fetched from the Koin scope by
 * interface type together with a string qualifier.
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
import com.quanetia.android.lcdk.devices.horus_c1.LcdkManagerHorusC1
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LcdkManagerHorusC1Single : Function2<Scope, ParametersHolder, ILcdk> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ILcdk {
        // Lookup uses the pair of type and qualifier, so each name must match a binding declared
        // with that same interface, or Koin throws on resolution. Compared with the E1 wiring,
        // this one differs in connect (ConnectLcdkHorusC1Service), deviceFeatures
        // (DeviceFeaturesHorusC1), rfid (RfidHorus) and face (FaceManagerHorusC1). The other six
        // qualifiers are the same in both.
        return LcdkManagerHorusC1(
            connect = scope.get<IConnect>(named("ConnectLcdkHorusC1Service")),
            deviceFeatures = scope.get<IDeviceFeatures>(named("DeviceFeaturesHorusC1")),
            mcu = scope.get<IMcu>(named("McuHorus")),
            servicePackages = scope.get<ILcdkServicePackages>(named("ServicePackagesHorus")),
            androidEnv = scope.get<ILcdkAndroidEnv>(named("AndroidEnvHorus")),
            rfid = scope.get<ILcdkRfid>(named("RfidHorus")),
            face = scope.get<ILcdkFace>(named("FaceManagerHorusC1")),
            finger = scope.get<ILcdkFinger>(named("FingerManagerG4pro")),
            qr = scope.get<IQr>(named("QrG4pro")),
            mifare = scope.get<ILcdkMifare>(named("MifareEmpty")),
        )
    }

}
