package com.quanetia.android.lcdk.di

import com.quanetia.android.core.sdk.sources.IHardwareSource
import com.quanetia.android.core.usecases.PermissionService
import com.quanetia.android.lcdk.ILcdk
import com.quanetia.android.lcdk.LcdkSettingPreferences
import com.quanetia.android.lcdk.androidenv.PropertyCommands
import com.quanetia.android.lcdk.androidenv.RunCommand
import com.quanetia.android.lcdk.androidenv.SecureSettings
import com.quanetia.android.lcdk.devices.common.IConnect
import com.quanetia.android.lcdk.devices.common.IDeviceFeatures
import com.quanetia.android.lcdk.devices.common.ILcdkAndroidEnv
import com.quanetia.android.lcdk.devices.common.ILcdkFace
import com.quanetia.android.lcdk.devices.common.ILcdkFinger
import com.quanetia.android.lcdk.devices.common.ILcdkMifare
import com.quanetia.android.lcdk.devices.common.ILcdkRfid
import com.quanetia.android.lcdk.devices.common.ILcdkServicePackages
import com.quanetia.android.lcdk.devices.common.IMcu
import com.quanetia.android.lcdk.devices.common.IPushManager
import com.quanetia.android.lcdk.devices.common.IQr
import com.quanetia.android.lcdk.devices.g4pro.face.AddFace
import com.quanetia.android.lcdk.devices.g4pro.face.ClearFaces
import com.quanetia.android.lcdk.devices.g4pro.face.ConfigFace
import com.quanetia.android.lcdk.devices.g4pro.face.CountFace
import com.quanetia.android.lcdk.devices.g4pro.face.DelFace
import com.quanetia.android.lcdk.devices.g4pro.face.DetectFaceThread
import com.quanetia.android.lcdk.devices.g4pro.face.EnrollFace
import com.quanetia.android.lcdk.devices.g4pro.face.ExtractTemplateFromFaceBitmap
import com.quanetia.android.lcdk.devices.g4pro.face.FaceCameraManagerG4Pro
import com.quanetia.android.lcdk.devices.g4pro.face.FaceSdkVersion
import com.quanetia.android.lcdk.devices.g4pro.face.GetFace
import com.quanetia.android.lcdk.devices.g4pro.face.RecognizeFace
import com.quanetia.android.lcdk.devices.g4pro.facepalm.FacePalmCameraManager
import com.quanetia.android.lcdk.devices.g4pro.fingerprint.FingerPrintG4pro
import com.quanetia.android.lcdk.devices.g4pro.gpio.GPIOListenerG4pro
import com.quanetia.android.lcdk.devices.g4pro.gpio.GPIOManagerG4pro
import com.quanetia.android.lcdk.devices.g4pro.palm.EnrollPalm
import com.quanetia.android.lcdk.devices.g4pro.palm.GetPalms
import com.quanetia.android.lcdk.devices.g4pro.palm.PalmCameraManager
import com.quanetia.android.lcdk.devices.g4pro.palm.PalmG4pro
import com.quanetia.android.lcdk.devices.g4pro.palm.PalmServiceListener
import com.quanetia.android.lcdk.devices.g4pro.palm.SetPalmLicense
import com.quanetia.android.lcdk.devices.horus_c1.face.FaceCameraManagerHorus
import com.quanetia.android.lcdk.devices.horus_c1.rfid.NFCHorusManager
import com.quanetia.android.lcdk.devices.horus_c1.rfid.ParseNfcTag
import com.quanetia.android.lcdk.devices.horus_c1.usecases.ConnectLcdkHorusC1Service
import com.quanetia.android.lcdk.devices.horus_e1.face.FaceCameraManagerHorusE1
import com.quanetia.android.lcdk.devices.zpadplus.library.Provider
import com.quanetia.android.lcdk.devices.zpadplus.palm.PalmJaldelor
import com.quanetia.android.lcdk.devices.zpadplus.shellutils.usecases.GetStringResourceByName
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.DisconnectLcdkService
import com.quanetia.android.lcdk.usecases.android.ExecGetBoolean
import com.quanetia.android.lcdk.usecases.android.GetMac
import com.quanetia.android.lcdk.usecases.android.GetPackageVersionName
import com.quanetia.android.lcdk.usecases.android.GetUsbStoragePath
import com.quanetia.android.lcdk.usecases.android.GetQuaneTiaDevice
import com.quanetia.android.lcdk.usecases.android.GrantPermission
import com.quanetia.android.lcdk.usecases.android.Install
import com.quanetia.android.lcdk.usecases.android.IsDeviceOwner
import com.quanetia.android.lcdk.usecases.android.IsUsbStorageConnected
import com.quanetia.android.lcdk.usecases.android.ReadFile
import com.quanetia.android.lcdk.usecases.android.Reboot
import com.quanetia.android.lcdk.usecases.android.SetGlobalSetting
import com.quanetia.android.lcdk.usecases.android.SetSystemTime
import com.quanetia.android.lcdk.usecases.android.SetSystemTimeZone
import com.quanetia.android.lcdk.usecases.android.Trying
import com.quanetia.android.lcdk.usecases.usb.IsDeviceUsbPresent
import com.quanetia.android.lcdkpushaidl.usecases.version.ParseVersionNumber
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetAttPhotoByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetAttRecordsByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetFingerprintsByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUnifiedTemplatesByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUserPhotosByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUsersByWindowSize
import com.quanetia.android.shellutils.sources.IShellSource
import com.quanetia.android.shellutils.usecases.GetQuaneTiaDeviceName
import com.quanetia.android.shellutils.usecases.KeyboardWedgeHelper
import com.quanetia.android.shellutils.usecases.interfaces.IAndroidActionCommands
import com.quanetia.android.shellutils.usecases.interfaces.IButtonCommands
import com.quanetia.android.shellutils.usecases.interfaces.ICustomCommands
import com.quanetia.android.shellutils.usecases.interfaces.IFileCommands
import com.quanetia.android.shellutils.usecases.interfaces.IKillCommands
import com.quanetia.android.shellutils.usecases.interfaces.INetworkCommands
import com.quanetia.android.shellutils.usecases.interfaces.INfcCommands
import com.quanetia.android.shellutils.usecases.interfaces.IPropertyCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import com.quanetia.android.shellutils.usecases.interfaces.ISshCommands
import com.quanetia.android.shellutils.usecases.interfaces.IUsbStorageCommands
import com.quanetia.android.shellutils.usecases.interfaces.IVisibilityCommands
import com.quanetia.jaldelor.palm.DetectThread
import com.quanetia.jaldelor.palm.PalmManager
import com.quanetia.jaldelor.palm.engine.bio.Palm12Engine
import com.quanetia.jaldelor.palm.engine.sensor.PVSensorEngine
import com.quanetia.jaldelor.palm.usb.UsbManagerJaldelor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each single is built lazily on first request and then cached for the lifetime of the Koin
 * container. A missing or misnamed binding therefore surfaces at first resolution, not when the
 * module is loaded. Being internal, the module is visible only inside its own compilation module.
 */
internal val lcdkModule = module {

  //android
  single<ILog> { AndroidLcdkKoinLogApp() }

  // Every consumer must ask with named("IODispatcher"). An unqualified get<CoroutineDispatcher>()
  // does not match this binding, and a misspelt name fails only when its consumer is first
  // created.
  single<CoroutineDispatcher>(named("IODispatcher")) {
    Dispatchers.IO
  }
  single { DisconnectLcdkService(androidContext()) }
  single { GetPackageVersionName(androidContext()) }
  single { Trying(get()) }
  single { ReadFile(get()) }
  single { GetMac(get()) }
  // Only requests for the concrete RunCommand type reach this instance. Requests for the interface
  // go to the IRunCommand binding further down.
  single { RunCommand() }

  single{ PropertyCommands(get(), get()) }
  single{ SecureSettings(androidContext()) }
  single { GrantPermission(androidContext(), get()) }
  single {
    Install(
      get(named("IODispatcher")),
      androidContext(),
      get(),
    )
  }
  single{ Reboot(androidContext(), get()) }
  single{ IsDeviceOwner(androidContext()) }
  single{ SetGlobalSetting() }
  single{ SetSystemTime(androidContext(), get()) }
  single{ SetSystemTimeZone(androidContext()) }
  single { ParseVersionNumber() }

  //devices
  single { IsDeviceUsbPresent(androidContext()) }
  single { IsUsbStorageConnected(androidContext(), get()) }
  single { GetUsbStoragePath(get()) }
  single { GetQuaneTiaDevice(androidContext()) }
  
  single { LcdkSettingPreferences(androidContext()) }

  single { GetFingerprintsByWindowSize(get(), get()) }
  single { GetUserPhotosByWindowSize(get(), get()) }
  single { GetUsersByWindowSize(get(), get()) }
  single { GetAttRecordsByWindowSize(get(), get()) }
  single { GetUnifiedTemplatesByWindowSize(get(), get()) }
  single { GetAttPhotoByWindowSize(get(), get()) }

  single { ConfigFace(get()) }
  single { RecognizeFace(androidContext()) }
  single { DetectFaceThread(get()) }
  single { FaceCameraManagerG4Pro(androidContext()) }
  single { AddFace(get()) }
  single { GetFace(get()) }
  single { DelFace(get()) }
  single { ClearFaces(get()) }
  single { ExtractTemplateFromFaceBitmap(get(), get()) }
  single { CountFace(get()) }
  single { EnrollFace(androidContext()) }
  single { FaceSdkVersion() }
  
  single {
    GPIOManagerG4pro(
      androidContext(),
      get(named("IODispatcher")),
      get(),
      get(),
    )
  }
  
  single {
    FingerPrintG4pro(androidContext())
  }
  
  single { GPIOListenerG4pro(androidContext()) }

  single { PalmServiceListener(get(named("IODispatcher"))) }
  single { PalmG4pro(androidContext()) }
  single { SetPalmLicense() }
  single { EnrollPalm(androidContext()) }
  single { PalmCameraManager(androidContext()) }
  single { FacePalmCameraManager(androidContext()) }
  // GetPalms is limited to maxCount = 10_000. The named first argument stays in its declared
  // position, so the positional ones after it still line up.
  single { GetPalms(maxCount = 10_000, get(), get()) }

  // This shares the IHardwareSource singleton with the ILcdk managers.
  single { IPushManager(get<IHardwareSource>(), androidContext()) }

  single { ExecGetBoolean(get()) }

  // Both trailing parameters resolve to the single EmptyConnectService instance, and Mifare comes
  // from the empty implementation named "MifareEmpty".
  single<IConnect>(named("ConnectLcdkService")) {
    ConnectLcdkService(
      get(named("IODispatcher")),
      get(),
      get(),
      get(named("MifareEmpty")),
      get(),
      get(),
      get(named("FaceManagerG4pro")),
      get(named("FingerManagerG4pro")),
      get(named("QrG4pro")),
      get(),
      androidContext(),
      get(named("EmptyConnectService")),
      get(named("EmptyConnectService")),
    )
  }

  single<IDeviceFeatures>(named("DeviceFeaturesG4Pro")) {
    DeviceFeaturesG4Pro(
      androidContext(),
      get<ICustomCommands>(),
      get(),
      get(),
    )
  }

  // The G4Pro connect service is wired to this empty implementation by name.
  single<ILcdkMifare>(named("MifareEmpty")) {
    MifareEmpty()
  }

  single<ILcdkServicePackages>(named("ServicePackagesG4pro")) {
    ServicePackagesG4pro(
      androidContext(),
      get(),
      get(),
    )
  }

  single<IMcu>(named("McuG4pro")) {
    McuG4pro(
      get(named("IODispatcher")),
    )
  }

  single<ILcdkAndroidEnv>(named("AndroidEnv")) {
    AndroidEnv(androidContext())
  }
  
  single<ILcdkRfid>(named("RfidG4pro")) {
    RfidG4pro(androidContext(), get(named("IODispatcher")))
  }

  // The ten unqualified dependencies are resolved purely by parameter type, so swapping two
  // constructor parameters of different types still compiles but changes nothing here, while a new
  // parameter type needs its own binding.
  single<ILcdkFace>(named("FaceManagerG4pro")) {
    FaceManagerG4pro(
      androidContext(),
      get(named("IODispatcher")),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get()
    )
  }

  single<ILcdkFinger>(named("FingerManagerG4pro")) {
    FingerManagerG4pro(get(), get())
  }

  single<IQr>(named("QrG4pro")) {
    QrG4pro(get(), get(), androidContext())
  }

  // Positional arguments after the named lcdkSettingPreferences compile only because it sits in
  // its declared position. Unqualified get() resolves by parameter type, so reordering the
  // constructor parameters changes which singleton lands where.
  single<ILcdk>(named("ILcdkManagerG4pro")) {
    ILcdkManagerG4pro(
      androidContext(),
      get<ILog>(),
      get(named("ConnectLcdkService")),
      get(named("DeviceFeaturesG4Pro")),
      get<IHardwareSource>(),
      get(named("McuG4pro")),
      get(named("ServicePackagesG4pro")),
      get(named("AndroidEnv")),
      isIrregularChecksumEnabled = true,
      lcdkSettingPreferences = get(),
      get(),
    )
  }

  single<IConnect>(named("EmptyConnectService")) {
    EmptyConnectService()
  }

  single<IDeviceFeatures>(named("DeviceFeaturesZpadPlus")) {
    DeviceFeaturesZpadPlus(get())
  }

  single<ILcdkServicePackages>(named("ServicePackagesZpadplus")) {
    ServicePackagesZpadplus(
      androidContext(),
      get(),
      get()
    )
  }

  // One IHardwareSource is shared by the push manager and every ILcdk manager, so hardware state
  // set through one of them is visible to all.
  single { IHardwareSource() }

  single<IMcu>(named("McuZpadPlus")) {
    McuZpadPlus(get(named("IODispatcher")))
  }

  single<ILcdkAndroidEnv>(named("AndroidEnvZpad")) {
    AndroidEnvZpad(androidContext())
  }

  single<ILcdkFace>(named("LcdkFaceManagerEmpty")) {
    LcdkFaceManagerEmpty()
  }

  single<ILcdkFinger>(named("FingerPrintZpadPlus")) {
    FingerPrintZpadPlus(get())
  }

  single<IQr>(named("QrZpadPlus")) {
    QrZpadPlus(get(), get(), get())
  }

  single<ILcdkMifare>(named("MifareZpadPlus")) {
    MifareZpadPlus(get(named("IODispatcher")))
  }
  
  // This has the same constructor shape as the G4Pro manager, but the irregular checksum flag is
  // passed positionally as false, and face support is the empty face manager.
  single<ILcdk>(named("ILcdkManagerZpadPlus")) {
    ILcdkManagerZpadPlus(
      androidContext(),
      get<ILog>(),
      get(),
      get(named("DeviceFeaturesZpadPlus")),
      get<IHardwareSource>(),
      get(named("McuZpadPlus")),
      get(named("ServicePackagesZpadplus")),
      get(named("AndroidEnvZpad")),
      false,
      lcdkSettingPreferences = get(),
      get(named("LcdkFaceManagerEmpty")),
      get(named("FingerPrintZpadPlus")),
      get(named("QrZpadPlus")),
      get(named("MifareZpadPlus")),
    )
  }
  
  //Horus-C1
  
  single<IConnect>(named("ConnectLcdkHorusC1Service")) {
    // The Horus C1 and E1 managers both receive this one named instance.
    ConnectLcdkHorusC1Service(get(named("IODispatcher")), get(), get(), get(), get(),)
  }

  single<IDeviceFeatures>(named("DeviceFeaturesHorusC1")) {
    DeviceFeaturesHorusC1(androidContext())
  }
  
  single<ILcdkRfid>(named("RfidHorus")) {
    RfidHorusC1(androidContext())
  }
  
  single<IMcu>(named("McuHorus")) {
    McuHorusC1(get(named("IODispatcher")))
  }

  single<ILcdkServicePackages>(named("ServicePackagesHorus")) {
    ServicePackagesHorusC1(get())
  }

  single<ILcdkAndroidEnv>(named("AndroidEnvHorus")) {
    AndroidEnvHorusC1(androidContext())
  }

  single<ILcdkRfid>(named("RfidZpadplus")) {
    RfidZpadPlus(get())
  }

  single<ILcdkFace>(named("FaceManagerHorusC1")) {
    FaceManagerHorusC1(
      androidContext(),
      get(named("IODispatcher")),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get()
    )
  }
  
  single<ILcdk>(named("ILcdkManagerHorusC1")) {
    ILcdkManagerHorusC1(
      androidContext(),
      get(),
      get(named("ConnectLcdkHorusC1Service")),
      get(named("DeviceFeaturesHorusC1")),
      get<IHardwareSource>(),
      get(named("McuHorus")),
      get(named("ServicePackagesHorus")),
      get(named("AndroidEnvHorus")),
      lcdkSettingPreferences = get(),
      get(named("RfidHorus")),
      androidContext(),
      get(named("FaceManagerHorusC1"))
    )
  }

  single<IDeviceFeatures>(named("DeviceFeaturesHorusE1")) {
    DeviceFeaturesHorusE1(androidContext())
  }

  single<ILcdkFace>(named("FaceManagerHorusE1")) {
    FaceManagerHorusE1(
      androidContext(),
      get(named("IODispatcher")),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get()
    )
  }

  // The E1 manager reuses the Horus C1 connect service, MCU, service packages, Android environment
  // and RFID singletons, so both managers share that state. Only the device features and the face
  // manager differ.
  single<ILcdk>(named("ILcdkManagerHorusE1")) {
    ILcdkManagerHorusE1(
      androidContext(),
      get(),
      get(named("ConnectLcdkHorusC1Service")),
      get(named("DeviceFeaturesHorusE1")),
      get<IHardwareSource>(),
      get(named("McuHorus")),
      get(named("ServicePackagesHorus")),
      get(named("AndroidEnvHorus")),
      lcdkSettingPreferences = get(),
      get(named("RfidHorus")),
      androidContext(),
      get(named("FaceManagerHorusE1"))
    )
  }
  
  //zpad
  single { Provider(androidContext()) }
  
  // This is fully qualified because a GetQuaneTiaDevice from usecases.android is imported and bound
  // above. The two are different types, so both singletons coexist.
  single {
    com.quanetia.android.shellutils.usecases.GetQuaneTiaDevice(androidContext())
  }

  single {
    GetQuaneTiaDeviceName(
      androidContext(),
    )
  }

  // Bound to IRunCommand, this is a separate RunCommand instance from the concrete-type binding
  // above, so get<RunCommand>() and get<IRunCommand>() return different objects.
  single<IRunCommand> {
    RunCommand()
  }

  // This is the same class as the concrete PropertyCommands binding above, but a separate
  // instance, reachable only as IPropertyCommands.
  single<IPropertyCommands> {
    PropertyCommands(
      get(named("IODispatcher")),
      get(),
    )
  }

  single<IVisibilityCommands> {
    VisibilityCommands(
      get(named("IODispatcher")),
      get(),
    )
  }

  single<IAndroidActionCommands> {
    AndroidActionCommands(
      get(named("IODispatcher")),
      get(),
    )
  }

  single<IButtonCommands> {
    ButtonCommands(
      get(named("IODispatcher")),
      get(),
    )
  }

  single<ICustomCommands> {
    CustomCommands(
      get(named("IODispatcher")),
      get(),
    )
  }

  single<IFileCommands> {
    FileCommands(
      get(named("IODispatcher")),
      get(),
      androidContext(),
      get(),
    )
  }

  single<IKillCommands> {
    KillCommands(
      get(named("IODispatcher")),
      get(),
    )
  }

  single<INfcCommands> {
    NfcCommands(
      get(named("IODispatcher")),
      get(),
    )
  }

  single<ISshCommands> {
    SshCommands(
      get(named("IODispatcher")),
      get(),
    )
  }

  single<IUsbStorageCommands> {
    UsbStorageCommands(
      get(named("IODispatcher")),
      get(),
    )
  }

  single<INetworkCommands> {
    NetworkCommands(
      get(named("IODispatcher")),
      get(),
    )
  }

  // The eleven unqualified get() calls resolve by each parameter's type, so each command interface
  // needs exactly one unqualified binding. Named bindings are not picked up here.
  single<IShellSource> {
    ShellSource(
      get(named("IODispatcher")),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
    )
  }

  single {
    KeyboardWedgeHelper(
      get(),
      get(),
    )
  }

  single {
    PermissionService(
      androidContext(),
      get(),
    )
  }

  single {
    GetStringResourceByName(androidContext())
  }

  // This ILog from the palm library is a different type from the lcdk ILog bound at the top, so
  // palm components and lcdk components receive separate loggers.
  single<com.quanetia.jaldelor.palm.log.ILog> { ZpadPlusLcdkKoinLogApp() }

  single {
    Palm12Engine()
  }

  single {
    PVSensorEngine()
  }

  single {
    DetectThread(get(), get())
  }
  
  // This is fully qualified to keep it apart from the imported g4pro PalmCameraManager. The device
  // model string is read once, when the singleton is first requested.
  single {
    com.quanetia.jaldelor.palm.PalmCameraManager(android.os.Build.MODEL, androidContext())
  }
  
  single {
    UsbManagerJaldelor(androidContext())
  }
  
  single {
    PalmManager(androidContext(), get())
  }

  single {
    PalmJaldelor(androidContext())
  }

  //Horus
  single {
    // This unqualified binding is keyed by the concrete ConnectLcdkHorusC1Service type, so it is a
    // second instance, separate from the IConnect named "ConnectLcdkHorusC1Service" that the Horus
    // managers receive. State held in one is not seen through the other.
    ConnectLcdkHorusC1Service(get(named("IODispatcher")), get(), get(), get(), get(),)
  }

  single {
    FaceCameraManagerHorus(androidContext())
  }

  single {
    ParseNfcTag()
  }

  single {
    NFCHorusManager(androidContext())
  }

  single {
    FaceCameraManagerHorusE1(androidContext())
  }

}
