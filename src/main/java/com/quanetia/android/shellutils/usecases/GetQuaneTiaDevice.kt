/*
 * Maps the running hardware to a QuaneTiaDevice by checking Build.HARDWARE against each device's
 * board list.
 */
package com.quanetia.android.shellutils.usecases

import android.os.Build

import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice

class GetQuaneTiaDevice {

    // The device whose board list names Build.HARDWARE. ZPAD_PLUS_4G and G4_PRO share "qcom", so
    // the G4 Pro build ID tells them apart.
    operator fun invoke(): QuaneTiaDevice {
        // board holds comma-separated names, so a board of "x,y" matches hardware "y". When
        // nothing matches, the result is UNKNOWN.
        val found = QuaneTiaDevice.values().filter { Build.HARDWARE in it.board.split(",") }
        if (found.size > 1) return if (Build.ID == "PKQ1.181105.001") QuaneTiaDevice.G4_PRO else QuaneTiaDevice.ZPAD_PLUS_4G
        return found.firstOrNull() ?: QuaneTiaDevice.UNKNOWN
    }
}
