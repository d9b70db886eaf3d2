package com.quanetia.jaldelor.palm.engine.bio

import android.graphics.Rect

/**
 * Palm12Engine creates one only when extraction returns 0. Otherwise it returns null.
 */
class BiometricsInfo {
    //Image quality scores (0=unquantifiable, 1-100=quantifiable)
    @JvmField
    var imageQuality = 0

    //Feature quality scores (0=unquantifiable, 1-100=quantifiable)
    @JvmField
    var templateQuality = 0

    //The coordinates of the hands in the image are [x0, y0, x1, y1, x2, y2, x3, y3], the origin is the upper left corner of the image, x is horizontal right, and y is vertical down.
    @JvmField
     var rawRoi:IntArray = IntArray(8)
    /**
     * The detect methods never set roiRect or maskStatus. Only rawRoi carries the position.
     */
    var roiRect: Rect? = null

    //create a top print
    @JvmField
    var preRegTemplate: ByteArray? = null

    //Verify the print
    @JvmField
    var verTemplate: ByteArray? = null

    //It is used to judge the position of hands: when the distance between the hands is too close, too far or the hands tend to leak, MaskStatus can judge whether it is this situation.
    var maskStatus = 0
}
