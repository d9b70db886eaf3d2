/*
 * Walks the interfaces in the order the system enumerates them, so when several are active the
 * result follows that order. A null enumeration becomes an empty list, and any exception gives the
 * empty result.
 */
package com.quanetia.android.lcdkdemo.usecases

import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The device's current IPv4 address: the first one of an interface that is up and not loopback,
 * or "" when there is none.
 */
class GetIpAddress {
    operator fun invoke(): String = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress ?: ""
    } catch (ex: Exception) {
        ""
    }
}
