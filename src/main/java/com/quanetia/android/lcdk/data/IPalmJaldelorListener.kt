/*
 * Palm callbacks like IPalmListener, but with an identification score and image frames and without
 * light updates; where the signatures match IPalmListener, one implementation serves both.
 */
package com.quanetia.android.lcdk.data

import android.graphics.Bitmap
import android.graphics.Rect

interface IPalmJaldelorListener {
    fun onPalmIdentified(id: String, score: Int)
    fun onPalmAlreadyEnrolled(id: String)
    fun onPalmReadyForEnroll(templates: ByteArray)
    fun onImageReceived(bitmap: Bitmap?, maxRect: Rect?)
    fun onPalmNotIdentified()
    fun onPalmDetected()
    fun onEnrollingProgress(percent: Float)
    fun onPalmIsNotLongerDetected()
}
