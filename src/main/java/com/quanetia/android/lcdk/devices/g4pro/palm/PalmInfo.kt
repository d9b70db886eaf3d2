/*
 * Holds a palm id and a score, defaulting to empty and 0.
 */
package com.quanetia.android.lcdk.devices.g4pro.palm

data class PalmInfo(
    var id: String = "",
    var score: Int = 0
)
