/*
 * Plays a short beep from a SoundPool that allows one stream at a time, with the sound loaded when
 * the object is constructed.
 */
package com.quanetia.android.lcdkdemo.usecases

import android.content.Context
import android.media.SoundPool
import com.quanetia.android.lcdkdemo.R

class SoundSource(context: Context) {

    private val soundPool: SoundPool =
        SoundPool.Builder().setMaxStreams(1).build().apply {
            load(context, R.raw.beep, 1)
        }

    fun beep() {
        // Arguments are sound ID 1, full left and right volume, priority 1, no loop and normal
        // rate.
        soundPool.play(
            1,
            1f,
            1f,
            1,
            0,
            1f
        )
    }
}
