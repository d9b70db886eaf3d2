/*
 * Enumerates three ADB modes: off, over USB, and over TCP.
 */
package com.quanetia.android.lcdk.data

enum class AdbState {
    OFF,
    USB,
    TCP
}
