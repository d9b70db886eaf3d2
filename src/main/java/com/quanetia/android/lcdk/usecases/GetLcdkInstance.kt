/*
 * Picks the device-specific ILcdk manager for the hardware that GetQuaneTiaDevice reports, and
 * builds it from ten collaborators fetched from Koin by qualifier name. On a call made while
 * nothing is cached, invoke switches on the detected ZKDevice. It resolves a connect service,
 * features, MCU, service packages, Android environment, RFID, face, finger, QR and Mifare binding,
 * then passes them to the matching manager constructor. The result is stored in _instance, so
 * every later call returns that object.
 */
package com.quanetia.android.lcdk.usecases

import com.quanetia.android.lcdk.ILcdk
import com.quanetia.android.lcdk.data.ZKDevice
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
import com.quanetia.android.lcdk.devices.g4pro.LcdkManagerG4pro
import com.quanetia.android.lcdk.devices.horus_c1.LcdkManagerHorusC1
import com.quanetia.android.lcdk.devices.horus_e1.LcdkManagerHorusE1
import com.quanetia.android.lcdk.devices.zpadplus.LcdkManagerZpadPlus
import com.quanetia.android.lcdk.usecases.android.GetQuaneTiaDevice
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * KoinComponent makes the get calls in invoke resolve from the global Koin container. That
 * container must be started, with a definition for every qualifier used here, before invoke runs.
 */
class GetLcdkInstance : KoinComponent {

    /**
     * Null until a branch below builds a manager, and never reset. The cache belongs to each
     * GetLcdkInstance object, so two objects each build their own manager.
     */
    private var _instance : ILcdk? = null

    /**
     * Only the first call reads GetQuaneTiaDevice.device and builds a manager. Later calls return
     * the cached manager, even if the detected device has since changed.
     */
    operator fun invoke (): ILcdk {

        // A call that left this null runs device detection and the Koin lookups again.
        if (_instance == null) {
            // The device value picks both the manager class and the qualifier names to request.
            // Apart from those, the branches are built the same way.
            when (GetQuaneTiaDevice.getDevice()) {
                ZKDevice.G4_PRO -> {
                    // Koin resolves the binding registered under this exact type and name. A
                    // missing definition fails at the first unresolved get, before any manager is
                    // constructed.
                    val connectService = get<IConnect>(named("ConnectLcdkService"))
                    val deviceFeatures = get<IDeviceFeatures>(named("DeviceFeaturesG4Pro"))
                    val mcu = get<IMcu>(named("McuG4pro"))
                    val lcdkServicePackages = get<ILcdkServicePackages>(named("ServicePackagesG4pro"))
                    val androidEnv = get<ILcdkAndroidEnv>(named("AndroidEnv"))
                    val rfid = get<ILcdkRfid>(named("RfidG4pro"))
                    val face = get<ILcdkFace>(named("FaceManagerG4pro"))
                    val finger = get<ILcdkFinger>(named("FingerManagerG4pro"))
                    val qr = get<IQr>(named("QrG4pro"))
                    // MifareEmpty is also used by both Horus branches and the fallback branch.
                    // Only the Zpad branch requests a device-specific Mifare binding.
                    val mifare = get<ILcdkMifare>(named("MifareEmpty"))
                    _instance = LcdkManagerG4pro(
                        connectService,
                        deviceFeatures,
                        mcu,
                        lcdkServicePackages,
                        androidEnv,
                        rfid,
                        face,
                        finger,
                        qr,
                        mifare
                    )
                }
                // Both Zpad variants get the same bindings and the same manager class, so the
                // manager built here receives identical input for either.
                ZKDevice.ZPAD_PLUS, ZKDevice.ZPAD_PLUS_4G -> {
                    // Zpad is the only branch that requests EmptyConnectService and
                    // LcdkFaceManagerEmpty instead of a named connect service and face manager.
                    val connectService = get<IConnect>(named("EmptyConnectService"))
                    val deviceFeatures = get<IDeviceFeatures>(named("DeviceFeaturesZpadPlus"))
                    val mcu = get<IMcu>(named("McuZpadPlus"))
                    val lcdkServicePackages = get<ILcdkServicePackages>(named("ServicePackagesZpadplus"))
                    val androidEnv = get<ILcdkAndroidEnv>(named("AndroidEnvZpad"))
                    val rfid = get<ILcdkRfid>(named("RfidZpadplus"))
                    val face = get<ILcdkFace>(named("LcdkFaceManagerEmpty"))
                    val finger = get<ILcdkFinger>(named("FingerPrintZpadPlus"))
                    val qr = get<IQr>(named("QrZpadPlus"))
                    val mifare = get<ILcdkMifare>(named("MifareZpadPlus"))
                    _instance = LcdkManagerZpadPlus(
                        connectService,
                        deviceFeatures,
                        mcu,
                        lcdkServicePackages,
                        androidEnv,
                        rfid,
                        face,
                        finger,
                        qr,
                        mifare
                    )
                }
                // HORUS_H1 builds LcdkManagerHorusC1 with the HorusC1 connect service, features
                // and face manager. It still reuses the G4pro finger and QR bindings.
                ZKDevice.HORUS_H1-> {
                    val connectService = get<IConnect>(named("ConnectLcdkHorusC1Service"))
                    val deviceFeatures = get<IDeviceFeatures>(named("DeviceFeaturesHorusC1"))
                    val mcu = get<IMcu>(named("McuHorus"))
                    val lcdkServicePackages = get<ILcdkServicePackages>(named("ServicePackagesHorus"))
                    val androidEnv = get<ILcdkAndroidEnv>(named("AndroidEnvHorus"))
                    val rfid = get<ILcdkRfid>(named("RfidHorus"))
                    val face = get<ILcdkFace>(named("FaceManagerHorusC1"))
                    val finger = get<ILcdkFinger>(named("FingerManagerG4pro"))
                    val qr = get<IQr>(named("QrG4pro"))
                    val mifare = get<ILcdkMifare>(named("MifareEmpty"))
                    _instance = LcdkManagerHorusC1(
                        connectService,
                        deviceFeatures,
                        mcu,
                        lcdkServicePackages,
                        androidEnv,
                        rfid,
                        face,
                        finger,
                        qr,
                        mifare
                    )
                }
                // Compared with HORUS_H1, this branch differs in connect service, features, face
                // binding and manager class, and it takes RfidG4pro instead of RfidHorus. The MCU,
                // service packages and Android environment bindings stay the same.
                ZKDevice.HORUS_E1-> {
                    val connectService = get<IConnect>(named("ConnectLcdkService"))
                    val deviceFeatures = get<IDeviceFeatures>(named("DeviceFeaturesHorusE1"))
                    val mcu = get<IMcu>(named("McuHorus"))
                    val lcdkServicePackages = get<ILcdkServicePackages>(named("ServicePackagesHorus"))
                    val androidEnv = get<ILcdkAndroidEnv>(named("AndroidEnvHorus"))
                    val rfid = get<ILcdkRfid>(named("RfidG4pro"))
                    val face = get<ILcdkFace>(named("FaceManagerHorusE1"))
                    val finger = get<ILcdkFinger>(named("FingerManagerG4pro"))
                    val qr = get<IQr>(named("QrG4pro"))
                    val mifare = get<ILcdkMifare>(named("MifareEmpty"))
                    _instance = LcdkManagerHorusE1(
                        connectService,
                        deviceFeatures,
                        mcu,
                        lcdkServicePackages,
                        androidEnv,
                        rfid,
                        face,
                        finger,
                        qr,
                        mifare
                    )
                }
                // UNKNOWN and H13_PRO request exactly the same ten bindings and manager class as
                // G4_PRO. An unrecognised device therefore gets a G4 Pro manager.
                ZKDevice.UNKNOWN , ZKDevice.H13_PRO -> {
                    val connectService = get<IConnect>(named("ConnectLcdkService"))
                    val deviceFeatures = get<IDeviceFeatures>(named("DeviceFeaturesG4Pro"))
                    val mcu = get<IMcu>(named("McuG4pro"))
                    val lcdkServicePackages = get<ILcdkServicePackages>(named("ServicePackagesG4pro"))
                    val androidEnv = get<ILcdkAndroidEnv>(named("AndroidEnv"))
                    val rfid = get<ILcdkRfid>(named("RfidG4pro"))
                    val face = get<ILcdkFace>(named("FaceManagerG4pro"))
                    val finger = get<ILcdkFinger>(named("FingerManagerG4pro"))
                    val qr = get<IQr>(named("QrG4pro"))
                    val mifare = get<ILcdkMifare>(named("MifareEmpty"))
                    _instance = LcdkManagerG4pro(
                        connectService,
                        deviceFeatures,
                        mcu,
                        lcdkServicePackages,
                        androidEnv,
                        rfid,
                        face,
                        finger,
                        qr,
                        mifare
                    )
                }
                else -> {}
            }
        }

        // For any device value not matched above, _instance stays null and the non-null assertion
        // throws NullPointerException. Nothing is cached in that case, so the next call detects
        // the device again.
        return _instance!!
    }
}
