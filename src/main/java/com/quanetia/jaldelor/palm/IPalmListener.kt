/*
 * Receives palm detection, identification and enrollment events from DetectThread on its
 * background coroutine; the Rect given to onImageReceived is reused across frames.
 */
package com.quanetia.jaldelor.palm

import android.graphics.Bitmap
import android.graphics.Rect

interface IPalmListener {
    fun onEnrollingProgress(percent: Float)
    fun onPalmIdentified(id: String, score: Int)
    fun onPalmNotIdentified()
    fun onPalmDetected()
    fun onImageReceived(bitmap: Bitmap?, maxRect: Rect?)
    fun onPalmIsNotLongerDetected()
    fun onPalmReadyForEnroll(templates: ByteArray)
    fun onPalmAlreadyEnrolled(id: String)
}
