/*
 * Joins face and palm callbacks; ILightListener also arrives through both parents, so one
 * onLigthAccuracyChanged implementation serves both.
 */
package com.quanetia.android.lcdk.data

interface IFacePalmListener : IFaceListener, IPalmListener, ILightListener
