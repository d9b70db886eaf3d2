/*
 * Maps each network interface choice to its Linux interface name, eth0 or wlan0.
 */
package com.quanetia.android.lcdk.data

enum class MacInterface(val iface: String) {
    ETH0("eth0"),
    WLAN0("wlan0")
}
