/*
 * The G4Pro face camera manager, reused unchanged under another device type name.
 */
package com.quanetia.android.lcdk.devices.horus_e1.face

import android.content.Context
import com.quanetia.android.lcdk.devices.g4pro.face.FaceCameraManagerG4Pro

class FaceCameraManagerHorusE1(context: Context) : FaceCameraManagerG4Pro(context)
