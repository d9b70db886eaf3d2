/*
 * A transparent overlay surface that shows at most one stroked rectangle. Each draw clears the
 * whole surface first, so the previous box disappears. clearRect clears the surface and draws
 * nothing.
 */
package com.quanetia.android.lcdk.face

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.SurfaceView

class RectSurfaceView(context: Context) : SurfaceView(context) {
    private val paint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 4f }

    init {
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSPARENT)
    }

    fun drawRect(rect: Rect?, color: Int) {
        // lockCanvas gives null while the surface is not ready, and the draw is then skipped.
        val canvas = holder.lockCanvas() ?: return
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        paint.color = color
        rect?.let { canvas.drawRect(it, paint) }
        holder.unlockCanvasAndPost(canvas)
    }

    fun clearRect() = drawRect(null, 0)
}
