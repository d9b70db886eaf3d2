/*
 * Builds the running device's firmware string; JvmName makes Java callers use ZKDeviceKt instead
 * of ZKDeviceKtKt.
 */
@file:JvmName("ZKDeviceKt")

package com.quanetia.android.lcdk.data

import android.os.Build

/**
 * Recomputed on every read by joining Build.HARDWARE, Build.ID and Build.PRODUCT with underscores.
 */
val firmwareInfo: String
    get() = "${Build.HARDWARE}_${Build.ID}_${Build.PRODUCT}"
