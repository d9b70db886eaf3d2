/*
 * Assembles the ZpadPlus ILcdk by fetching ten named components from the Koin scope and handing
 * them to LcdkManagerZpadPlus. Each lookup names a qualifier, so the matching definition must be
 * registered under that exact string. The explicit type argument sets which interface is
 * requested. Lookups run in order, and the first one without a binding throws, so no manager is
 * built from a partial set.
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
import com.quanetia.android.lcdk.devices.zpadplus.LcdkManagerZpadPlus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LcdkZpadPlusDefinition : (Scope, ParametersHolder) -> ILcdk {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ILcdk {
        // Qualifier strings are case-sensitive, so spellings here such as Zpadplus and ZpadPlus
        // must match their registrations letter for letter.
        val connect = scope.get<IConnect>(named("EmptyConnectService"))
        val deviceFeatures = scope.get<IDeviceFeatures>(
            named("DeviceFeaturesZpadPlus")
        )
        val mcu = scope.get<IMcu>(named("McuZpadPlus"))
        val lcdkServicePackages = scope.get<ILcdkServicePackages>(named("ServicePackagesZpadplus"))
        val lcdkAndroidEnv = scope.get<ILcdkAndroidEnv>(named("AndroidEnvZpad"))

        val lcdkRfid = scope.get<ILcdkRfid>(named("RfidZpadplus"))
        // Face is resolved from the binding named LcdkFaceManagerEmpty rather than from one
        // carrying a ZpadPlus name.
        val lcdkFace = scope.get<ILcdkFace>(named("LcdkFaceManagerEmpty"))
        val lcdkFinger = scope.get<ILcdkFinger>(named("FingerPrintZpadPlus"))
        val lcdkQr = scope.get<IQr>(named("QrZpadPlus"))
        val lcdkMifare = scope.get<ILcdkMifare>(named("MifareZpadPlus"))

        return LcdkManagerZpadPlus(
            connect = connect,
            deviceFeatures = deviceFeatures,
            mcu = mcu,
            servicePackages = lcdkServicePackages,
            androidEnv = lcdkAndroidEnv,
            rfid = lcdkRfid,
            face = lcdkFace,
            finger = lcdkFinger,
            qr = lcdkQr,
            mifare = lcdkMifare,
        )
    }
}
