/*
 * Keeps a buffer that persists across calls until ENTER arrives, so the helper must see every key
 * event of a read in sequence.
 */
package com.quanetia.android.shellutils.usecases

import android.view.KeyEvent

import com.quanetia.android.lcdk.data.IRfidListener
import com.quanetia.android.lcdk.log.ILog

/**
 * Collects what a keyboard-wedge reader types; ENTER ends the code, which goes to rfidListener as a
 * card read. Returns true for the key presses it takes.
 */
class KeyboardWedgeHelper(private val log: ILog) {

    private val code = StringBuilder()
    var rfidListener: IRfidListener? = null

    operator fun invoke(event: KeyEvent): Boolean {
        // Only key-down events count, so one press and its release add one character, not two.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (code.isEmpty()) return false
            log.info(javaClass, "code: $code")
            rfidListener?.onRfidRead(code.toString())
            code.clear()
            return true
        }
        // Keys with no character, such as modifiers, give 0 and are passed on. For example,
        // pressing 1, 2 and then ENTER delivers "12".
        if (event.unicodeChar == 0) return false
        code.append(event.unicodeChar.toChar())
        return true
    }
}
