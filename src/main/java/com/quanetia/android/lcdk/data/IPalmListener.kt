/*
 * Palm recognition callbacks, with light changes inherited from ILightListener; onPalmDetected
 * carries the detected points as a list of integers.
 */
package com.quanetia.android.lcdk.data

interface IPalmListener : ILightListener {
    fun onPalmIdentified(id: String)
    fun onPalmAlreadyEnrolled(id: String)
    fun onPalmReadyForEnroll(templates: ByteArray)
    fun onPalmNotIdentified()
    fun onPalmDetected(listPoints: List<Int>)
    fun onEnrollingProgress(percent: Float)
    fun onPalmIsNotLongerDetected()
}
