/*
 * Reports a change in light level as an integer; the face and palm listeners inherit it.
 */
package com.quanetia.android.lcdk.data

interface ILightListener {
    fun onLigthAccuracyChanged(level: Int): Unit
}
