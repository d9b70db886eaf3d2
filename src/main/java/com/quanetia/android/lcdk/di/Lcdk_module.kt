/*
 * Declares the lcdk Koin module, which registers every component as a singleton, so each is built
 * once on first request and then reused. Most entries point at factory or definition objects whose
 * invoke resolves constructor arguments from the same container by type. A few entries are inline
 * lambdas. Device-specific implementations of one interface, such as the G4pro, ZpadPlus and Horus
 * variants, are told apart by named qualifiers, and consumers must request them with the same name
 * string. Declaration order does not drive construction, because Koin resolves each dependency
 * when an instance is first requested.
 */
package com.quanetia.android.lcdk.di

import android.content.Context
import com.quanetia.android.lcdk.devices.common.ILcdkFace
import com.quanetia.android.lcdk.devices.common.LcdkFaceManagerEmpty
import com.quanetia.android.lcdk.devices.common.IQr
import com.quanetia.android.lcdk.devices.g4pro.qr.QrG4pro
import com.quanetia.android.lcdk.usecases.android.GetMac
import com.quanetia.android.lcdk.androidenv.AndroidEnvZpad
import com.quanetia.android.lcdk.devices.common.ILcdkAndroidEnv
import com.quanetia.android.lcdk.devices.common.ILcdkFinger
import com.quanetia.android.lcdk.devices.common.IMcu
import com.quanetia.android.lcdk.devices.zpadplus.fingerprint.FingerPrintZpadPlus
import com.quanetia.android.lcdk.devices.zpadplus.qr.QrZpadPlus
import com.quanetia.android.lcdk.mcu.McuZpadPlus
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import com.quanetia.android.core.sdk.sources.IHardwareSource
import com.quanetia.android.lcdk.devices.common.IConnect
import com.quanetia.android.lcdk.devices.common.EmptyConnectService
import com.quanetia.android.lcdk.devices.common.IDeviceFeatures
import com.quanetia.android.lcdk.devices.zpadplus.DeviceFeaturesZpadPlus
import com.quanetia.android.lcdk.devices.common.ILcdkServicePackages
import com.quanetia.android.lcdk.devices.zpadplus.ServicePackagesZpadplus
import com.quanetia.android.lcdk.devices.common.ILcdkMifare
import com.quanetia.android.lcdk.devices.zpadplus.mifare.MifareZpadPlus
import org.koin.dsl.module

/**
 * Wraps the module in a one-element list, the shape that Koin's modules() call accepts.
 */
fun getLcdkModule(): List<Module> = listOf(lcdkModule)

/**
 * The DSL block runs when this val is initialised and only records the definitions. No instance is
 * created here.
 */
val lcdkModule = module{

    single(definition = LcdkLogFactory)

    single(definition = SecureSettingsFactory)

    single(definition = GrantPermissionFactory)

    single(definition = SshCommandsFactory)

    single(definition = UsbVolumeFactory)

    single(definition = NetworkCommandsFactory)

    single(definition = ShellSourceFactory)

    single(definition = KeyboardWedgeHelperFactory)

    single(definition = PermissionServiceFactory)

    single(definition = StringResourceFactory)

    single(definition = JaldelorLogFactory)

    single(definition = Palm12EngineFactory)

    single(definition = PvSensorEngineFactory)

    single(definition = DetectThreadFactory)

    single(definition = JaldelorPalmCameraManagerFactory)

    // IODispatcher is the only qualifier fetched by name inside this module, by QrG4pro and
    // McuZpadPlus. Renaming it means changing those get(named(...)) calls too, or resolution fails
    // on first use.
    single(named("IODispatcher"), definition = IoDispatcherDefinition)
    // These entries mix names ending in Factory, Definition and Single, but all are registered
    // through single, so each yields one shared instance whatever its name suggests.
    single(definition = TryingFactory)
    single(definition = ReadFileFactory)
    single(definition = ExecGetBooleanFactory)
    single(definition = GetPackageVersionNameFactory)
    // This inline lambda binds the concrete GetMac type, and its one argument is resolved by type
    // from the container.
    single { GetMac(get()) }
    single(definition = LcdkSettingPreferencesDefinition)
    single(definition = ParseVersionNumberDefinition)
    single(definition = IsDeviceUsbPresentDefinition)
    single(definition = GetQuaneTiaDeviceDefinition)
    single(definition = RunCommandDefinition)
    single(definition = PropertyCommandsSingle)
    single(definition = DisconnectLcdkServiceDefinition)
    single(definition = InstallDefinition)
    single(definition = RebootDefinition)
    single(definition = SetGlobalSettingDefinition)
    single(definition = SetSystemTimeDefinition)
    single(definition = SetSystemTimeZoneDefinition)
    single(definition = IsDeviceOwnerDefinition)
    single(definition = GetUsbStoragePathDefinition)

    single(definition = RunCommandSingle)
    single(definition = ShellPropertyCommandsSingle)
    single(definition = VisibilityCommandsSingle)
    single(definition = AndroidActionCommandsSingle)
    single(definition = ButtonCommandsSingle)
    single(definition = CustomCommandsSingle)
    single(definition = FileCommandsSingle)
    single(definition = KillCommandsSingle)
    single(definition = NfcCommandsSingle)
    single(definition = GetQuaneTiaDeviceSingle)
    single(definition = GetQuaneTiaDeviceNameSingle)

    single(definition = ConfigFaceDefinition)
    single(definition = AddFaceDefinition)
    single(definition = GetFaceDefinition)
    single(definition = DelFaceFactory)
    single(definition = ClearFacesFactory)
    single(definition = CountFaceFactory)
    single(definition = FaceSdkVersionFactory)
    single(definition = RecognizeFaceDefinition)
    single(definition = EnrollFaceFactory)
    single(definition = ExtractTemplateFromFaceBitmapFactory)
    single(definition = FaceCameraManagerG4ProDefinition)
    single(definition = FacePalmCameraManagerFactory)
    single(definition = PalmG4proFactory)
    single(definition = PalmServiceListenerFactory)
    single(definition = SetPalmLicenseFactory)
    single(definition = EnrollPalmFactory)
    single(definition = PalmCameraManagerFactory)
    // Unlike the neighbouring object references, this entry passes a newly constructed
    // GetPalmsFactory, with 10_000 given to its constructor.
    single(definition = GetPalmsFactory(10_000))
    single(definition = FingerPrintG4proFactory)
    single(definition = UsbManagerJaldelorDefinition)
    single(definition = NFCHorusManagerDefinition)
    single(definition = ParseNfcTagDefinition)

    // Every binding in this block carries a qualifier. Koin keys each definition by type plus
    // qualifier, so an unqualified get() of the same type will not match any of them.
    single(named("ConnectLcdkService"), definition = ConnectLcdkServiceFactory)
    single(named("ConnectLcdkHorusC1Service"), definition = ConnectLcdkHorusC1Definition)
    single(named("DeviceFeaturesG4Pro"), definition = DeviceFeaturesG4ProFactory)
    single(named("McuG4pro"), definition = McuG4proFactory)
    single(named("ServicePackagesG4pro"), definition = ServicePackagesG4proFactory)
    single(named("AndroidEnv"), definition = AndroidEnvFactory)
    single(named("RfidG4pro"), definition = RfidG4proFactory)
    single(named("FaceManagerG4pro"), definition = FaceManagerG4proFactory)
    single(named("FingerManagerG4pro"), definition = FingerManagerG4proFactory)
    // Because it is declared as single<IQr>, this is found only as IQr under this name, not as
    // QrG4pro. Context is not declared in this module, so the container must supply it from
    // another definition, such as androidContext.
    single<IQr>(named("QrG4pro")) { QrG4pro(get<Context>(), get(), get(named("IODispatcher"))) }
    single(named("MifareEmpty"), definition = MifareEmptyFactory)
    // LcdkFaceManagerEmpty, and EmptyConnectService below, take no arguments, so they resolve
    // without any other binding.
    single<ILcdkFace>(named("LcdkFaceManagerEmpty")) { LcdkFaceManagerEmpty() }

    single(definition = ProviderSingle)

    single { IHardwareSource() }

    single<IConnect>(named("EmptyConnectService")) { EmptyConnectService() }

    single<IDeviceFeatures>(named("DeviceFeaturesZpadPlus")) { DeviceFeaturesZpadPlus() }

    single<ILcdkServicePackages>(named("ServicePackagesZpadplus")) { ServicePackagesZpadplus() }

    single<ILcdkMifare>(named("MifareZpadPlus")) { MifareZpadPlus() }
    // McuZpadPlus takes the IODispatcher by name as its middle argument. The first and third
    // arguments are matched by type.
    single<IMcu>(named("McuZpadPlus")) { McuZpadPlus(get(), get(named("IODispatcher")), get()) }
    // All six AndroidEnvZpad arguments are resolved by type, so each needs an unqualified binding
    // of that type.
    single<ILcdkAndroidEnv>(named("AndroidEnvZpad")) { AndroidEnvZpad(get(), get(), get(), get(), get(), get()) }
    single(named("RfidZpadplus"), definition = RfidZpadplusDefinition)
    single<ILcdkFinger>(named("FingerPrintZpadPlus")) { FingerPrintZpadPlus(get()) }
    single<IQr>(named("QrZpadPlus")) { QrZpadPlus(get(), get()) }

    single(definition = PushManagerFactory)

    single(definition = GetUsersByWindowSizeDefinition)

    single(definition = GetFingerprintsByWindowSizeDefinition)

    single(definition = GetUnifiedTemplatesByWindowSizeDefinition)

    single(definition = GetUserPhotosByWindowSizeDefinition)

    single(definition = GetAttRecordsByWindowSizeDefinition)

    single(definition = GetAttPhotoByWindowSizeDefinition)

    single(definition = GetBiophosByWindowSizeDefinition)

    single(definition = PalmJaldelorDefinition)
    single(definition = PalmManagerDefinition)
    single(definition = GPIOManagerG4proFactory)
    single(definition = GPIOListenerG4proFactory)

    // The Horus entries follow the G4pro pattern, binding each role under its own name, with
    // separate C1 and E1 names for the device features and the face managers.
    single(named("DeviceFeaturesHorusC1"), definition = DeviceFeaturesHorusC1Definition)
    single(named("DeviceFeaturesHorusE1"), definition = DeviceFeaturesHorusE1Single)
    single(named("McuHorus"), definition = McuHorusDefinition)
    single(named("ServicePackagesHorus"), definition = ServicePackagesHorusDefinition)
    single(named("AndroidEnvHorus"), definition = AndroidEnvHorusDefinition)
    single(named("RfidHorus"), definition = RfidHorusC1Definition)
    single(named("FaceManagerHorusC1"), definition = FaceManagerHorusC1Definition)
    single(named("FaceManagerHorusE1"), definition = FaceManagerHorusE1Single)
    single(definition = FaceCameraManagerHorusDefinition)
    single(definition = FaceCameraManagerHorusE1Definition)
}
