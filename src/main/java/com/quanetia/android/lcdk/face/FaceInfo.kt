/*
 * Holds one mutable face result; every field starts null, and faceError starts at UNKNOWN_ERROR.
 */
package com.quanetia.android.lcdk.face

import android.graphics.Rect

class FaceInfo(
        var template:ByteArray? = null,
        var rect:Rect? = null,
        var blur:Float? = null,
        var mask:FaceMask? = null,
        var faceError: FaceError = FaceError.UNKNOWN_ERROR,
        )
