/*
 * True when GetUsbVolume finds a volume; its stored path is left unchanged.
 */
package com.quanetia.android.lcdk.usecases.android

class IsUsbStorageConnected(
    private val getUsbVolume: GetUsbVolume
) {

    operator fun invoke(): Boolean {
        return getUsbVolume.getUsbVolume() != null
    }
}
