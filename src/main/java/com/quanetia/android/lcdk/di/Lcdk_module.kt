package com.quanetia.android.lcdk.di

import org.koin.dsl.module

/**
 * Each entry is a lazy singleton. Listing order does not matter, because every dependency is
 * looked up in the scope when it is first requested.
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

    single(definition = PalmCameraManagerFactory)

    single(definition = ProviderSingle)

    single { com.quanetia.android.core.sdk.sources.IHardwareSource() }

    single<com.quanetia.android.lcdk.devices.common.IConnect>(org.koin.core.qualifier.named("EmptyConnectService")) { com.quanetia.android.lcdk.devices.common.EmptyConnectService() }

    single<com.quanetia.android.lcdk.devices.common.IDeviceFeatures>(org.koin.core.qualifier.named("DeviceFeaturesZpadPlus")) { com.quanetia.android.lcdk.devices.zpadplus.DeviceFeaturesZpadPlus() }

    single<com.quanetia.android.lcdk.devices.common.ILcdkServicePackages>(org.koin.core.qualifier.named("ServicePackagesZpadplus")) { com.quanetia.android.lcdk.devices.zpadplus.ServicePackagesZpadplus() }

    single<com.quanetia.android.lcdk.devices.common.ILcdkMifare>(org.koin.core.qualifier.named("MifareZpadPlus")) { com.quanetia.android.lcdk.devices.zpadplus.mifare.MifareZpadPlus() }

    single(definition = PushManagerFactory)

    single(definition = GetUsersByWindowSizeDefinition)

    single(definition = GetFingerprintsByWindowSizeDefinition)

    single(definition = GetUnifiedTemplatesByWindowSizeDefinition)

    single(definition = GetUserPhotosByWindowSizeDefinition)

    single(definition = GetAttRecordsByWindowSizeDefinition)

    single(definition = GetAttPhotoByWindowSizeDefinition)

    single(definition = GetBiophosByWindowSizeDefinition)

}
