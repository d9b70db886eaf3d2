package com.quanetia.android.core.sdk.sources.domain

/**
 * Enumeration representing ADB (Android Debug Bridge) TCP running state.
 *
 * This enum is used to track the ADB TCP state of the terminal.
 * It defines three possible states: OFF (ADB disabled), USB (ADB enabled for USB),
 * and TCP (ADB enabled over TCP/IP network).
 */
enum class ADBState {
    /** ADB is disabled/off */
    OFF,

    /** ADB is enabled for USB connections only */
    USB,

    /** ADB is enabled over TCP/IP network (WiFi) */
    TCP
}
