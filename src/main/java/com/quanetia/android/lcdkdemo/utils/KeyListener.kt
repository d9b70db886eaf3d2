/*
 * A callback contract for passing raw Android KeyEvents to a listener.
 */
package com.quanetia.android.lcdkdemo.utils

import android.view.KeyEvent

interface KeyListener {
    fun onKeyEvent(event: KeyEvent)
}
