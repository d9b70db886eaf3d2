/*
 * Builds a map from each network interface's display name to its hardware address, then answers
 * lookups by interface name from that map. The map lives in the companion object, so each new
 * instance clears and refills the one map that all instances read. A name that is not in the map,
 * or a failed lookup, gives an empty string.
 */
package com.quanetia.android.lcdk.usecases.android

import com.quanetia.android.lcdk.data.MacInterface
import com.quanetia.android.lcdk.log.ILog

import java.net.NetworkInterface
import java.net.SocketException

class GetMac(
    private val log: ILog,
) {
    init {
        getMacInterfaces()
    }

    operator fun invoke(macInterface: MacInterface): String = try {
        if (mapMacs.containsKey(macInterface.iface)) {
            mapMacs[macInterface.iface]!!
        } else {
            ""
        }
    } catch (ex: Exception) {
        log.error(javaClass, ex.message)
        ""
    }

    private fun getMac(macBytes: ByteArray): String {
        val mac = StringBuilder()
        for (b in macBytes) {
            // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A, 0xFF give
            // "0A:FF:", and the last colon is removed below.
            mac.append(String.format("%02X:", b))
        }

        return mac.removeSuffix(":").toString()
    }

    private fun getMacInterfaces() {
        try {
            mapMacs.clear()

            log.info(javaClass, "Trying to load mac interfaces")

            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            if (networkInterfaces != null) {
                for (networkInterface in networkInterfaces) {
                    // Interfaces that report no hardware address get no map entry.
                    val mac = networkInterface.hardwareAddress ?: continue
                    mapMacs[networkInterface.displayName] = getMac(mac)
                }
            }
        } catch (ex: SocketException) {
            log.error(javaClass, ex.message ?: "")
        }
    }

    companion object {
        private var mapMacs: MutableMap<String, String> = mutableMapOf()
    }
}
