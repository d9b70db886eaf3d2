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

    single(definition = PushManagerFactory)

    single(definition = GetUsersByWindowSizeDefinition)

    single(definition = GetFingerprintsByWindowSizeDefinition)

    single(definition = GetUnifiedTemplatesByWindowSizeDefinition)

    single(definition = GetUserPhotosByWindowSizeDefinition)

    single(definition = GetAttRecordsByWindowSizeDefinition)

    single(definition = GetAttPhotoByWindowSizeDefinition)

    single(definition = GetBiophosByWindowSizeDefinition)

}
