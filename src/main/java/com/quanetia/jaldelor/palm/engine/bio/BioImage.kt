package com.quanetia.jaldelor.palm.engine.bio

import android.graphics.Bitmap

/**
 * Plain holder. Every field defaults to null or 0, so check each one before use.
 */
class BioImage(var rawImage: ByteArray? = null,  //Raw image data collected from device,YUV422/GARY256/GARY
    var width: Int = 0,  //image width( double of camera height)
    var height: Int = 0,  //image height( camera width)
    var bitmap: Bitmap? = null)
